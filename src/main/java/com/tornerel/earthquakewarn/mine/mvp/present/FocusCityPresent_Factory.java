/*
 * Builds FocusCityPresent instances for Dagger in two stages. First the model and view from their
 * providers go into the constructor. Then the error handler, permissions helper and activity are
 * written into the presenter's fields through the static setters of
 * FocusCityPresent_MembersInjector. get() and the static provideInstance share one path, so both
 * fill the object the same way, and every call pulls fresh values from all five providers.
 */
package com.tornerel.earthquakewarn.mine.mvp.present;

import android.app.Activity;

import com.tornerel.earthquakewarn.mine.mvp.contract.FocusCityContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FocusCityPresent_Factory implements Factory<FocusCityPresent> {
  /**
   * Providers are stored rather than their values, so nothing is resolved until get() runs.
   */
  private final Provider<FocusCityContract.Model> modelProvider;

  private final Provider<FocusCityContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  private final Provider<RxPermissions> mRxPermissionsProvider;

  private final Provider<Activity> mActivityProvider;

  public FocusCityPresent_Factory(
      Provider<FocusCityContract.Model> modelProvider,
      Provider<FocusCityContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<RxPermissions> mRxPermissionsProvider,
      Provider<Activity> mActivityProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
    this.mRxPermissionsProvider = mRxPermissionsProvider;
    this.mActivityProvider = mActivityProvider;
  }

  /**
   * Each call builds a new presenter; this factory caches nothing, so any sharing depends on the
   * providers given to create.
   */
  @Override
  public FocusCityPresent get() {
    return provideInstance(
        modelProvider,
        rootViewProvider,
        mRxErrorHandlerProvider,
        mRxPermissionsProvider,
        mActivityProvider);
  }

  public static FocusCityPresent provideInstance(
      Provider<FocusCityContract.Model> modelProvider,
      Provider<FocusCityContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<RxPermissions> mRxPermissionsProvider,
      Provider<Activity> mActivityProvider) {
    // The constructor must run first, because field injection needs an existing instance to write
    // into.
    FocusCityPresent instance =
        new FocusCityPresent(modelProvider.get(), rootViewProvider.get());
    // The three injections run in a fixed order; if a provider throws, the fields after it stay
    // unset and the half-built presenter is never returned.
    FocusCityPresent_MembersInjector.injectMRxErrorHandler(
        instance, mRxErrorHandlerProvider.get());
    FocusCityPresent_MembersInjector.injectMRxPermissions(
        instance, mRxPermissionsProvider.get());
    FocusCityPresent_MembersInjector.injectMActivity(instance, mActivityProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; no dependency is fetched until get() is called.
   */
  public static FocusCityPresent_Factory create(
      Provider<FocusCityContract.Model> modelProvider,
      Provider<FocusCityContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<RxPermissions> mRxPermissionsProvider,
      Provider<Activity> mActivityProvider) {
    return new FocusCityPresent_Factory(
        modelProvider,
        rootViewProvider,
        mRxErrorHandlerProvider,
        mRxPermissionsProvider,
        mActivityProvider);
  }

  /**
   * The returned presenter's mRxErrorHandler, mRxPermissions and mActivity stay unset until a
   * caller injects them, for example through FocusCityPresent_MembersInjector.injectMembers.
   */
  public static FocusCityPresent newFocusCityPresent(
      FocusCityContract.Model model, FocusCityContract.View rootView) {
    return new FocusCityPresent(model, rootView);
  }
}
