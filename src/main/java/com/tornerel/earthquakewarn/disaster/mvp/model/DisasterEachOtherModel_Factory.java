/*
 * Creates DisasterEachOtherModel instances for dependency injection: get pulls a repository
 * manager from the stored provider and passes it to the constructor, so each get returns a new
 * model.
 */
package com.tornerel.earthquakewarn.disaster.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DisasterEachOtherModel_Factory implements Factory<DisasterEachOtherModel> {
  /**
   * Resolved again on every get, not when the factory is constructed.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public DisasterEachOtherModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public DisasterEachOtherModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static DisasterEachOtherModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new DisasterEachOtherModel(repositoryManagerProvider.get());
  }

  public static DisasterEachOtherModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new DisasterEachOtherModel_Factory(repositoryManagerProvider);
  }

  /**
   * Builds a model from a repository manager that is already resolved, without going through the
   * provider.
   */
  public static DisasterEachOtherModel newDisasterEachOtherModel(
      IRepositoryManager repositoryManager) {
    return new DisasterEachOtherModel(repositoryManager);
  }
}
