/*
 * Dagger factory for EarlywarningModel: each get reads the IRepositoryManager provider and
 * constructs a new model, with no field injection step. create wraps a provider for component
 * wiring, and newEarlywarningModel builds directly from a manager already in hand.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EarlywarningModel_Factory implements Factory<EarlywarningModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public EarlywarningModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public EarlywarningModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static EarlywarningModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    // A fresh instance per call; sharing one model needs a scoped provider around this factory.
    return new EarlywarningModel(repositoryManagerProvider.get());
  }

  public static EarlywarningModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new EarlywarningModel_Factory(repositoryManagerProvider);
  }

  public static EarlywarningModel newEarlywarningModel(IRepositoryManager repositoryManager) {
    return new EarlywarningModel(repositoryManager);
  }
}
