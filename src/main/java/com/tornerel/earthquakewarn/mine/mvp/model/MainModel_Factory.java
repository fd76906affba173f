/*
 * Supplies MainModel instances from a repository manager provider, and every get() constructs a
 * new model. DaggerMainComponent wraps this factory in DoubleCheck, so inside that component only
 * the first call builds one.
 */
package com.tornerel.earthquakewarn.mine.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainModel_Factory implements Factory<MainModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public MainModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public MainModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static MainModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    // The manager is requested when the model is built, not when the factory is created.
    return new MainModel(repositoryManagerProvider.get());
  }

  public static MainModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new MainModel_Factory(repositoryManagerProvider);
  }

  public static MainModel newMainModel(IRepositoryManager repositoryManager) {
    return new MainModel(repositoryManager);
  }
}
