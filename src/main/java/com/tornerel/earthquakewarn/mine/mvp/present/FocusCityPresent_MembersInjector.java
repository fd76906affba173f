/*
 * Fills the three field dependencies of an existing FocusCityPresent: the error handler, the
 * permissions helper and the activity. injectMembers takes one value from each provider and passes
 * it to the matching static setter, which assigns the field directly. The factory calls these same
 * static setters, so both construction paths set the fields identically. Direct assignment works
 * because this class shares the presenter's package and those fields are accessible from it.
 */
package com.tornerel.earthquakewarn.mine.mvp.present;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FocusCityPresent_MembersInjector implements MembersInjector<FocusCityPresent> {
  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  private final Provider<RxPermissions> mRxPermissionsProvider;

  private final Provider<Activity> mActivityProvider;

  public FocusCityPresent_MembersInjector(
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<RxPermissions> mRxPermissionsProvider,
      Provider<Activity> mActivityProvider) {
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
    this.mRxPermissionsProvider = mRxPermissionsProvider;
    this.mActivityProvider = mActivityProvider;
  }

  public static MembersInjector<FocusCityPresent> create(
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<RxPermissions> mRxPermissionsProvider,
      Provider<Activity> mActivityProvider) {
    return new FocusCityPresent_MembersInjector(
        mRxErrorHandlerProvider, mRxPermissionsProvider, mActivityProvider);
  }

  /**
   * Each call reads all three providers again; a provider that throws leaves the later fields
   * unassigned.
   */
  @Override
  public void injectMembers(FocusCityPresent instance) {
    injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
    injectMRxPermissions(instance, mRxPermissionsProvider.get());
    injectMActivity(instance, mActivityProvider.get());
  }

  /**
   * Static so the factory can reuse it without an injector instance; the value is assigned exactly
   * as given, null included.
   */
  public static void injectMRxErrorHandler(
      FocusCityPresent instance, RxErrorHandler mRxErrorHandler) {
    instance.mRxErrorHandler = mRxErrorHandler;
  }

  public static void injectMRxPermissions(
      FocusCityPresent instance, RxPermissions mRxPermissions) {
    instance.mRxPermissions = mRxPermissions;
  }

  public static void injectMActivity(FocusCityPresent instance, Activity mActivity) {
    instance.mActivity = mActivity;
  }
}
