/*
 * Creates MinePresent objects for Dagger from five providers. get builds a new presenter from the
 * model and view providers, then sets its error handler, activity and permissions fields through
 * MinePresent_MembersInjector's static setters. create bundles the providers into a factory, and
 * newMinePresent runs only the constructor, leaving those three fields unset.
 */
package com.tornerel.earthquakewarn.mine.mvp.present;

import android.app.Activity;

import com.tornerel.earthquakewarn.mine.mvp.contract.MineContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MinePresent_Factory implements Factory<MinePresent> {
  private final Provider<MineContract.Model> modelProvider;

  private final Provider<MineContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mRxErrorHanldlerProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<RxPermissions> mRxPermissionsProvider;

  public MinePresent_Factory(
      Provider<MineContract.Model> modelProvider,
      Provider<MineContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHanldlerProvider,
      Provider<Activity> mActivityProvider,
      Provider<RxPermissions> mRxPermissionsProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mRxErrorHanldlerProvider = mRxErrorHanldlerProvider;
    this.mActivityProvider = mActivityProvider;
    this.mRxPermissionsProvider = mRxPermissionsProvider;
  }

  @Override
  public MinePresent get() {
    // Every call goes through provideInstance, so each one yields a separate MinePresent and asks
    // each provider for a value again.
    return provideInstance(
        modelProvider,
        rootViewProvider,
        mRxErrorHanldlerProvider,
        mActivityProvider,
        mRxPermissionsProvider);
  }

  public static MinePresent provideInstance(
      Provider<MineContract.Model> modelProvider,
      Provider<MineContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHanldlerProvider,
      Provider<Activity> mActivityProvider,
      Provider<RxPermissions> mRxPermissionsProvider) {
    // The fields are written only after the constructor returns, so MinePresent's constructor
    // cannot use the handler, activity or permissions.
    MinePresent instance = new MinePresent(modelProvider.get(), rootViewProvider.get());
    // The name injectMRxErrorHanldler must match the setter in MinePresent_MembersInjector, which
    // writes MinePresent's mRxErrorHanldler field.
    MinePresent_MembersInjector.injectMRxErrorHanldler(
        instance, mRxErrorHanldlerProvider.get());
    MinePresent_MembersInjector.injectMActivity(instance, mActivityProvider.get());
    MinePresent_MembersInjector.injectMRxPermissions(instance, mRxPermissionsProvider.get());
    return instance;
  }

  public static MinePresent_Factory create(
      Provider<MineContract.Model> modelProvider,
      Provider<MineContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHanldlerProvider,
      Provider<Activity> mActivityProvider,
      Provider<RxPermissions> mRxPermissionsProvider) {
    return new MinePresent_Factory(
        modelProvider,
        rootViewProvider,
        mRxErrorHanldlerProvider,
        mActivityProvider,
        mRxPermissionsProvider);
  }

  /**
   * Returns a presenter whose injected fields are still null. init reads mActivity and getVersion
   * hands mRxErrorHanldler to its subscriber, so these fields must be injected before those
   * methods run.
   */
  public static MinePresent newMinePresent(MineContract.Model model, MineContract.View rootView) {
    return new MinePresent(model, rootView);
  }
}
