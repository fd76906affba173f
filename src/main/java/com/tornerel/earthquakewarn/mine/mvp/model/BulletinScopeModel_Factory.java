/*
 * Supplies BulletinScopeModel instances for dependency injection. The factory holds a Provider of
 * IRepositoryManager. Each get() asks that Provider for a repository manager and builds a new
 * model from it. create wraps a Provider, and newBulletinScopeModel builds directly from a manager
 * that is already in hand.
 */
package com.tornerel.earthquakewarn.mine.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BulletinScopeModel_Factory implements Factory<BulletinScopeModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public BulletinScopeModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public BulletinScopeModel get() {
    // Calls provideInstance, so every get() builds a new model and calls the Provider once.
    return provideInstance(repositoryManagerProvider);
  }

  public static BulletinScopeModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new BulletinScopeModel(repositoryManagerProvider.get());
  }

  public static BulletinScopeModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new BulletinScopeModel_Factory(repositoryManagerProvider);
  }

  /**
   * Skips the Provider and passes the given manager straight to the constructor.
   */
  public static BulletinScopeModel newBulletinScopeModel(IRepositoryManager repositoryManager) {
    return new BulletinScopeModel(repositoryManager);
  }
}
