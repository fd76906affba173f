/*
 * Creates DisasterPreventionModel instances for dependency injection: get pulls a repository
 * manager from the stored provider and passes it to the constructor, so each get returns a new
 * model.
 */
package com.tornerel.earthquakewarn.disaster.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DisasterPreventionModel_Factory implements Factory<DisasterPreventionModel> {
  /**
   * Resolved again on every get, not when the factory is constructed.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public DisasterPreventionModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public DisasterPreventionModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static DisasterPreventionModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new DisasterPreventionModel(repositoryManagerProvider.get());
  }

  public static DisasterPreventionModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new DisasterPreventionModel_Factory(repositoryManagerProvider);
  }

  /**
   * Builds a model from a repository manager that is already resolved, without going through the
   * provider.
   */
  public static DisasterPreventionModel newDisasterPreventionModel(
      IRepositoryManager repositoryManager) {
    return new DisasterPreventionModel(repositoryManager);
  }
}
