/*
 * Sets the two injected fields of a NoDisturbPresent, its RxErrorHandler and its Activity, from
 * providers kept since construction. injectMembers draws one value from each provider per call and
 * hands it to the matching static setter, which other code can also call on its own to set a
 * single field.
 */
package com.tornerel.earthquakewarn.mine.mvp.present;

import android.app.Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NoDisturbPresent_MembersInjector implements MembersInjector<NoDisturbPresent> {
  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  private final Provider<Activity> mActivityProvider;

  public NoDisturbPresent_MembersInjector(Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<Activity> mActivityProvider) {
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
    this.mActivityProvider = mActivityProvider;
  }

  public static MembersInjector<NoDisturbPresent> create(
      Provider<RxErrorHandler> mRxErrorHandlerProvider, Provider<Activity> mActivityProvider) {
    return new NoDisturbPresent_MembersInjector(mRxErrorHandlerProvider, mActivityProvider);
  }

  @Override
  public void injectMembers(NoDisturbPresent instance) {
    // Each call asks the providers afresh, so whether the same handler or activity is reused
    // depends on how those providers are scoped.
    injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
    injectMActivity(instance, mActivityProvider.get());
  }

  public static void injectMRxErrorHandler(NoDisturbPresent instance,
      RxErrorHandler mRxErrorHandler) {
    instance.mRxErrorHandler = mRxErrorHandler;
  }

  public static void injectMActivity(NoDisturbPresent instance, Activity mActivity) {
    instance.mActivity = mActivity;
  }
}
