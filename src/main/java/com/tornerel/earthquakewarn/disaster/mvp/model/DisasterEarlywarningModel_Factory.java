/*
 * Creates DisasterEarlywarningModel instances for dependency injection: get pulls a repository
 * manager from the stored provider and passes it to the constructor, so every get yields a new
 * model.
 */
package com.tornerel.earthquakewarn.disaster.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DisasterEarlywarningModel_Factory implements Factory<DisasterEarlywarningModel> {
  /**
   * Resolved again on every get, not when the factory is constructed.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public DisasterEarlywarningModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public DisasterEarlywarningModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static DisasterEarlywarningModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new DisasterEarlywarningModel(repositoryManagerProvider.get());
  }

  public static DisasterEarlywarningModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new DisasterEarlywarningModel_Factory(repositoryManagerProvider);
  }

  /**
   * Builds a model from a repository manager that is already resolved, without going through the
   * provider.
   */
  public static DisasterEarlywarningModel newDisasterEarlywarningModel(
      IRepositoryManager repositoryManager) {
    return new DisasterEarlywarningModel(repositoryManager);
  }
}
