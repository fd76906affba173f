/*
 * Supplies BulletinListModel instances for dependency injection. It holds a provider of the
 * repository manager and builds a model from it on request; static helpers create the factory or
 * build a model directly.
 */
package com.tornerel.earthquakewarn.earthquakereport.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BulletinListModel_Factory implements Factory<BulletinListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public BulletinListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public BulletinListModel get() {
    // Asks the provider again and constructs a new model on every call; this class does not cache
    // it.
    return provideInstance(repositoryManagerProvider);
  }

  public static BulletinListModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new BulletinListModel(repositoryManagerProvider.get());
  }

  public static BulletinListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new BulletinListModel_Factory(repositoryManagerProvider);
  }

  /**
   * Bypasses the provider and builds the model from a repository manager the caller already has.
   */
  public static BulletinListModel newBulletinListModel(IRepositoryManager repositoryManager) {
    return new BulletinListModel(repositoryManager);
  }
}
