/*
 * Dagger factory that creates FocusCityModel instances from a provider of the repository manager.
 */
package com.tornerel.earthquakewarn.mine.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FocusCityModel_Factory implements Factory<FocusCityModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public FocusCityModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public FocusCityModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static FocusCityModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new FocusCityModel(repositoryManagerProvider.get());
  }

  public static FocusCityModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new FocusCityModel_Factory(repositoryManagerProvider);
  }

  /**
   * Builds a model from a repository manager the caller already holds, with no provider involved.
   */
  public static FocusCityModel newFocusCityModel(IRepositoryManager repositoryManager) {
    return new FocusCityModel(repositoryManager);
  }
}
