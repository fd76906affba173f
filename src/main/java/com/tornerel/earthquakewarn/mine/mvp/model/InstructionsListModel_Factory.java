/*
 * Dagger factory that supplies InstructionsListModel instances, each built around the repository
 * manager its provider returns.
 */
package com.tornerel.earthquakewarn.mine.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InstructionsListModel_Factory implements Factory<InstructionsListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public InstructionsListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public InstructionsListModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static InstructionsListModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new InstructionsListModel(repositoryManagerProvider.get());
  }

  /**
   * Wraps a provider in a new factory; newInstructionsListModel below skips the provider and takes
   * a manager directly.
   */
  public static InstructionsListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new InstructionsListModel_Factory(repositoryManagerProvider);
  }

  public static InstructionsListModel newInstructionsListModel(
      IRepositoryManager repositoryManager) {
    return new InstructionsListModel(repositoryManager);
  }
}
