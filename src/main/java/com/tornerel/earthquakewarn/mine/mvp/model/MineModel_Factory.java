/*
 * Dagger factory for MineModel; each model wraps the repository manager taken from the provider.
 */
package com.tornerel.earthquakewarn.mine.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MineModel_Factory implements Factory<MineModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public MineModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public MineModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static MineModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new MineModel(repositoryManagerProvider.get());
  }

  public static MineModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new MineModel_Factory(repositoryManagerProvider);
  }

  /**
   * Constructs a model directly from a manager, without a provider or a factory instance.
   */
  public static MineModel newMineModel(IRepositoryManager repositoryManager) {
    return new MineModel(repositoryManager);
  }
}
