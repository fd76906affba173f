/*
 * Dagger factory that constructs a new EarlywarningInfoModel on every get, passing the
 * IRepositoryManager its provider gives at that moment. The model has no injected fields, so
 * newEarlywarningInfoModel yields an instance as complete as one from provideInstance.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EarlywarningInfoModel_Factory implements Factory<EarlywarningInfoModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public EarlywarningInfoModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public EarlywarningInfoModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static EarlywarningInfoModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    // No caching here; any sharing of the model comes from scoping outside this factory.
    return new EarlywarningInfoModel(repositoryManagerProvider.get());
  }

  public static EarlywarningInfoModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new EarlywarningInfoModel_Factory(repositoryManagerProvider);
  }

  public static EarlywarningInfoModel newEarlywarningInfoModel(
      IRepositoryManager repositoryManager) {
    return new EarlywarningInfoModel(repositoryManager);
  }
}
