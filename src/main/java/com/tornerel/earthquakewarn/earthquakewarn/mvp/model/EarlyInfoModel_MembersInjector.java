/*
 * Dagger members injector that writes Gson and Application into EarlyInfoModel's package-visible
 * fields. The factory calls the static setters directly after construction, and injectMembers does
 * the same for an already built instance, using its stored providers.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EarlyInfoModel_MembersInjector implements MembersInjector<EarlyInfoModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public EarlyInfoModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<EarlyInfoModel> create(
          Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new EarlyInfoModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(EarlyInfoModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(EarlyInfoModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(EarlyInfoModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
