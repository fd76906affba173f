/*
 * Sets the three field dependencies of an existing MinePresent. injectMembers takes one value from
 * each provider and passes it to a static setter, and MinePresent_Factory reuses those setters
 * right after construction.
 */
package com.tornerel.earthquakewarn.mine.mvp.present;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MinePresent_MembersInjector implements MembersInjector<MinePresent> {
  private final Provider<RxErrorHandler> mRxErrorHanldlerProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<RxPermissions> mRxPermissionsProvider;

  public MinePresent_MembersInjector(
      Provider<RxErrorHandler> mRxErrorHanldlerProvider,
      Provider<Activity> mActivityProvider,
      Provider<RxPermissions> mRxPermissionsProvider) {
    this.mRxErrorHanldlerProvider = mRxErrorHanldlerProvider;
    this.mActivityProvider = mActivityProvider;
    this.mRxPermissionsProvider = mRxPermissionsProvider;
  }

  public static MembersInjector<MinePresent> create(
      Provider<RxErrorHandler> mRxErrorHanldlerProvider,
      Provider<Activity> mActivityProvider,
      Provider<RxPermissions> mRxPermissionsProvider) {
    return new MinePresent_MembersInjector(
        mRxErrorHanldlerProvider, mActivityProvider, mRxPermissionsProvider);
  }

  @Override
  public void injectMembers(MinePresent instance) {
    // The order is handler, activity, permissions, matching provideInstance; each call fetches
    // fresh values and overwrites whatever the fields held.
    injectMRxErrorHanldler(instance, mRxErrorHanldlerProvider.get());
    injectMActivity(instance, mActivityProvider.get());
    injectMRxPermissions(instance, mRxPermissionsProvider.get());
  }

  public static void injectMRxErrorHanldler(
      MinePresent instance, RxErrorHandler mRxErrorHanldler) {
    // Direct assignment of the package-visible field with no null check, so whatever the provider
    // returns is stored as given.
    instance.mRxErrorHanldler = mRxErrorHanldler;
  }

  public static void injectMActivity(MinePresent instance, Activity mActivity) {
    instance.mActivity = mActivity;
  }

  public static void injectMRxPermissions(
      MinePresent instance, RxPermissions mRxPermissions) {
    instance.mRxPermissions = mRxPermissions;
  }
}
