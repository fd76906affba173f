/*
 * Supplies BulletinInfoModel instances for dependency injection. It holds a provider of the
 * repository manager and builds a model from it on request; static helpers create the factory or
 * build a model directly.
 */
package com.tornerel.earthquakewarn.earthquakereport.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BulletinInfoModel_Factory implements Factory<BulletinInfoModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public BulletinInfoModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public BulletinInfoModel get() {
    // Asks the provider again and constructs a fresh model on every call; nothing is cached here.
    return provideInstance(repositoryManagerProvider);
  }

  public static BulletinInfoModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new BulletinInfoModel(repositoryManagerProvider.get());
  }

  public static BulletinInfoModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new BulletinInfoModel_Factory(repositoryManagerProvider);
  }

  /**
   * Bypasses the provider and builds the model from a repository manager the caller already has.
   */
  public static BulletinInfoModel newBulletinInfoModel(IRepositoryManager repositoryManager) {
    return new BulletinInfoModel(repositoryManager);
  }
}
