/*
 * Creates DisasterInfoModel instances for dependency injection: get pulls a repository manager
 * from the stored provider and passes it to the constructor, so each get returns a new model.
 */
package com.tornerel.earthquakewarn.disaster.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DisasterInfoModel_Factory implements Factory<DisasterInfoModel> {
  /**
   * Resolved again on every get, not when the factory is constructed.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public DisasterInfoModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public DisasterInfoModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static DisasterInfoModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new DisasterInfoModel(repositoryManagerProvider.get());
  }

  public static DisasterInfoModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new DisasterInfoModel_Factory(repositoryManagerProvider);
  }

  /**
   * Builds a model from a repository manager that is already resolved, without going through the
   * provider.
   */
  public static DisasterInfoModel newDisasterInfoModel(IRepositoryManager repositoryManager) {
    return new DisasterInfoModel(repositoryManager);
  }
}
