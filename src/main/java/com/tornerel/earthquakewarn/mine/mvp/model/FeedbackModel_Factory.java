/*
 * Creates FeedbackModel instances from a repository manager provider. get() builds a fresh model
 * on every call and pulls the manager from the provider each time, so a caller that wants a single
 * instance must wrap this factory, for example with DoubleCheck.
 */
package com.tornerel.earthquakewarn.mine.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackModel_Factory implements Factory<FeedbackModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public FeedbackModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public FeedbackModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static FeedbackModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new FeedbackModel(repositoryManagerProvider.get());
  }

  public static FeedbackModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new FeedbackModel_Factory(repositoryManagerProvider);
  }

  /**
   * Builds directly from a manager the caller already holds, skipping the provider.
   */
  public static FeedbackModel newFeedbackModel(IRepositoryManager repositoryManager) {
    return new FeedbackModel(repositoryManager);
  }
}
