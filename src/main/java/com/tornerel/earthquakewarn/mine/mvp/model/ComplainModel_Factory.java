package com.tornerel.earthquakewarn.mine.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies ComplainModel instances for dependency injection. get() asks the stored Provider for an
 * IRepositoryManager and builds a new model each time. create wraps a Provider, and
 * newComplainModel builds from a manager the caller already has.
 */
public final class ComplainModel_Factory implements Factory<ComplainModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ComplainModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ComplainModel get() {
    // No instance is cached here. Two get() calls yield two separate models.
    return provideInstance(repositoryManagerProvider);
  }

  public static ComplainModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ComplainModel(repositoryManagerProvider.get());
  }

  public static ComplainModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ComplainModel_Factory(repositoryManagerProvider);
  }

  public static ComplainModel newComplainModel(IRepositoryManager repositoryManager) {
    // Bypasses the Provider and is used when the repository manager is already resolved.
    return new ComplainModel(repositoryManager);
  }
}
