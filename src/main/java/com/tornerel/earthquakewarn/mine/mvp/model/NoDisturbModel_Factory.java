/*
 * Dagger Factory that creates NoDisturbModel instances from a Provider of IRepositoryManager. Both
 * get() and provideInstance ask the provider for a manager on every call and build a new model.
 * newNoDisturbModel builds one from a manager the caller already has.
 */
package com.tornerel.earthquakewarn.mine.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NoDisturbModel_Factory implements Factory<NoDisturbModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public NoDisturbModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public NoDisturbModel get() {
    // Each call constructs a fresh model; this factory keeps no instance of its own.
    return provideInstance(repositoryManagerProvider);
  }

  public static NoDisturbModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new NoDisturbModel(repositoryManagerProvider.get());
  }

  public static NoDisturbModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new NoDisturbModel_Factory(repositoryManagerProvider);
  }

  public static NoDisturbModel newNoDisturbModel(IRepositoryManager repositoryManager) {
    return new NoDisturbModel(repositoryManager);
  }
}
