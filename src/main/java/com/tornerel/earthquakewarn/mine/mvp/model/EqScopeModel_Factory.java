package com.tornerel.earthquakewarn.mine.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies EqScopeModel instances for dependency injection. The factory keeps a Provider of
 * IRepositoryManager. Each get() pulls a manager from it and builds a new model. create wraps a
 * Provider, and newEqScopeModel builds from a given manager.
 */
public final class EqScopeModel_Factory implements Factory<EqScopeModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public EqScopeModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public EqScopeModel get() {
    // Delegates to provideInstance, so one Provider.get() and one new model result from each call.
    return provideInstance(repositoryManagerProvider);
  }

  public static EqScopeModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new EqScopeModel(repositoryManagerProvider.get());
  }

  public static EqScopeModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new EqScopeModel_Factory(repositoryManagerProvider);
  }

  public static EqScopeModel newEqScopeModel(IRepositoryManager repositoryManager) {
    // Builds the model directly from a manager, without going through any Provider.
    return new EqScopeModel(repositoryManager);
  }
}
