/*
 * Fills the two injected fields of an already constructed EqScopePresent, the error handler and
 * the activity, from their providers. injectMembers reads both providers on every call. The static
 * per-field methods write a single field, and EqScopePresent_Factory also calls them right after
 * construction.
 */
package com.tornerel.earthquakewarn.mine.mvp.present;

import android.app.Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EqScopePresent_MembersInjector implements MembersInjector<EqScopePresent> {
  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  private final Provider<Activity> mActivityProvider;

  public EqScopePresent_MembersInjector(
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<Activity> mActivityProvider) {
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
    this.mActivityProvider = mActivityProvider;
  }

  public static MembersInjector<EqScopePresent> create(
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<Activity> mActivityProvider) {
    return new EqScopePresent_MembersInjector(mRxErrorHandlerProvider, mActivityProvider);
  }

  @Override
  public void injectMembers(EqScopePresent instance) {
    injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
    injectMActivity(instance, mActivityProvider.get());
  }

  public static void injectMRxErrorHandler(
      EqScopePresent instance, RxErrorHandler mRxErrorHandler) {
    // Assigns with no null check, so whatever value is passed is stored as given.
    instance.mRxErrorHandler = mRxErrorHandler;
  }

  public static void injectMActivity(EqScopePresent instance, Activity mActivity) {
    instance.mActivity = mActivity;
  }
}
