/*
 * Sets the two injected fields of an already-built DisasterReportedPresent. It can do this from
 * its own providers through injectMembers, or with given values through the static methods the
 * factory calls.
 */
package com.tornerel.earthquakewarn.disaster.mvp.present;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DisasterReportedPresent_MembersInjector
    implements MembersInjector<DisasterReportedPresent> {
  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  private final Provider<RxPermissions> mRxPermissionsProvider;

  public DisasterReportedPresent_MembersInjector(
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<RxPermissions> mRxPermissionsProvider) {
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
    this.mRxPermissionsProvider = mRxPermissionsProvider;
  }

  public static MembersInjector<DisasterReportedPresent> create(
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<RxPermissions> mRxPermissionsProvider) {
    return new DisasterReportedPresent_MembersInjector(
        mRxErrorHandlerProvider, mRxPermissionsProvider);
  }

  @Override
  public void injectMembers(DisasterReportedPresent instance) {
    // Each call pulls a new value from each provider, the error handler first and then the
    // permissions.
    injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
    injectMRxPermissions(instance, mRxPermissionsProvider.get());
  }

  public static void injectMRxErrorHandler(
      DisasterReportedPresent instance, RxErrorHandler mRxErrorHandler) {
    // Writes the field directly. This works because the field is not private and this class is in
    // the presenter's package.
    instance.mRxErrorHandler = mRxErrorHandler;
  }

  public static void injectMRxPermissions(
      DisasterReportedPresent instance, RxPermissions mRxPermissions) {
    instance.mRxPermissions = mRxPermissions;
  }
}
