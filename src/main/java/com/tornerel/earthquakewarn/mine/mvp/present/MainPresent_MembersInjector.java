/*
 * Fills the field dependencies of a MainPresent that already exists. injectMembers takes one value
 * from each of four providers and hands it to a matching static setter, and MainPresent_Factory
 * calls those same setters right after construction. The setters write the fields directly, so
 * those fields must stay visible within this package.
 */
package com.tornerel.earthquakewarn.mine.mvp.present;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainPresent_MembersInjector implements MembersInjector<MainPresent> {
  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RxPermissions> mRxPermissionsProvider;

  private final Provider<FragmentActivity> mActivityProvider;

  public MainPresent_MembersInjector(
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<RxPermissions> mRxPermissionsProvider,
      Provider<FragmentActivity> mActivityProvider) {
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.mRxPermissionsProvider = mRxPermissionsProvider;
    this.mActivityProvider = mActivityProvider;
  }

  public static MembersInjector<MainPresent> create(
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<RxPermissions> mRxPermissionsProvider,
      Provider<FragmentActivity> mActivityProvider) {
    return new MainPresent_MembersInjector(
        mRxErrorHandlerProvider,
        applicationProvider,
        mRxPermissionsProvider,
        mActivityProvider);
  }

  @Override
  public void injectMembers(MainPresent instance) {
    // Each provider is queried once per injectMembers call, in the same order the factory uses;
    // calling injectMembers again overwrites the earlier values with fresh ones.
    injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectMRxPermissions(instance, mRxPermissionsProvider.get());
    injectMActivity(instance, mActivityProvider.get());
  }

  public static void injectMRxErrorHandler(
      MainPresent instance, RxErrorHandler mRxErrorHandler) {
    // Plain assignment with no null check: whatever the provider returned, null included, is
    // stored as given.
    instance.mRxErrorHandler = mRxErrorHandler;
  }

  public static void injectApplication(MainPresent instance, Application application) {
    instance.application = application;
  }

  public static void injectMRxPermissions(
      MainPresent instance, RxPermissions mRxPermissions) {
    instance.mRxPermissions = mRxPermissions;
  }

  public static void injectMActivity(MainPresent instance, FragmentActivity mActivity) {
    instance.mActivity = mActivity;
  }
}
