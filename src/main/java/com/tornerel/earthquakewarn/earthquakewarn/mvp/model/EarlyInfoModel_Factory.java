/*
 * Dagger factory that builds EarlyInfoModel in two steps: constructor injection with the
 * IRepositoryManager, then field injection of Gson and Application through the members injector.
 * Each get pulls fresh values from all three providers and returns a new model; nothing is cached
 * here.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EarlyInfoModel_Factory implements Factory<EarlyInfoModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public EarlyInfoModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public EarlyInfoModel get() {
    // Same path as the static provideInstance, using this factory's stored providers.
    return provideInstance(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static EarlyInfoModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // Fields are set only after construction, so the constructor must not touch mGson or
    // mApplication.
    EarlyInfoModel instance = new EarlyInfoModel(repositoryManagerProvider.get());
    EarlyInfoModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    EarlyInfoModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static EarlyInfoModel_Factory create(
          Provider<IRepositoryManager> repositoryManagerProvider,
          Provider<Gson> mGsonProvider,
          Provider<Application> mApplicationProvider) {
    return new EarlyInfoModel_Factory(
            repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Skips field injection: a model made here has null mGson and mApplication until a members
   * injector runs on it.
   */
  public static EarlyInfoModel newEarlyInfoModel(IRepositoryManager repositoryManager) {
    return new EarlyInfoModel(repositoryManager);
  }
}
