/*
 * Sets the two @Inject fields of an already built BulletinScopePresent. injectMembers takes a
 * fresh value from each provider and writes it straight into the package-visible fields, error
 * handler first and then activity. The static inject methods let the factory do the same with
 * values it already holds.
 */
package com.tornerel.earthquakewarn.mine.mvp.present;

import android.app.Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BulletinScopePresent_MembersInjector implements MembersInjector<BulletinScopePresent> {
  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  private final Provider<Activity> mActivityProvider;

  public BulletinScopePresent_MembersInjector(Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<Activity> mActivityProvider) {
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
    this.mActivityProvider = mActivityProvider;
  }

  public static MembersInjector<BulletinScopePresent> create(
      Provider<RxErrorHandler> mRxErrorHandlerProvider, Provider<Activity> mActivityProvider) {
    return new BulletinScopePresent_MembersInjector(mRxErrorHandlerProvider, mActivityProvider);
  }

  @Override
  public void injectMembers(BulletinScopePresent instance) {
    injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
    injectMActivity(instance, mActivityProvider.get());
  }

  public static void injectMRxErrorHandler(BulletinScopePresent instance,
      RxErrorHandler mRxErrorHandler) {
    instance.mRxErrorHandler = mRxErrorHandler;
  }

  /**
   * Stores whatever it is given, null included, with no check.
   */
  public static void injectMActivity(BulletinScopePresent instance, Activity mActivity) {
    instance.mActivity = mActivity;
  }
}
