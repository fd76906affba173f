/*
 * Dagger factory that builds a new EarlywarningListModel from the IRepositoryManager provider on
 * every get; the model's activity scope is applied by the component, not here.
 * newEarlywarningListModel builds the same object without a provider, since the model has no
 * injected fields.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EarlywarningListModel_Factory implements Factory<EarlywarningListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public EarlywarningListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public EarlywarningListModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static EarlywarningListModel provideInstance(
          Provider<IRepositoryManager> repositoryManagerProvider) {
    // Reads the provider at call time, so each instance gets whatever manager the provider returns
    // then.
    return new EarlywarningListModel(repositoryManagerProvider.get());
  }

  public static EarlywarningListModel_Factory create(
          Provider<IRepositoryManager> repositoryManagerProvider) {
    return new EarlywarningListModel_Factory(repositoryManagerProvider);
  }

  public static EarlywarningListModel newEarlywarningListModel(
      IRepositoryManager repositoryManager) {
    return new EarlywarningListModel(repositoryManager);
  }
}
