/*
 * Builds DisasterReportedPresent for the Dagger Factory interface. get() calls the constructor
 * with the model and view from their providers, then sets the error-handler and permissions fields
 * through DisasterReportedPresent_MembersInjector. Each get() pulls values from all four providers
 * and returns a new presenter, so any sharing depends on how those providers are scoped.
 */
package com.tornerel.earthquakewarn.disaster.mvp.present;

import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterReportedContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DisasterReportedPresent_Factory implements Factory<DisasterReportedPresent> {
  /**
   * The providers themselves are held, not their values, so nothing is resolved until get() runs.
   */
  private final Provider<DisasterReportedContract.Model> modelProvider;

  private final Provider<DisasterReportedContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  private final Provider<RxPermissions> mRxPermissionsProvider;

  public DisasterReportedPresent_Factory(
      Provider<DisasterReportedContract.Model> modelProvider,
      Provider<DisasterReportedContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<RxPermissions> mRxPermissionsProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
    this.mRxPermissionsProvider = mRxPermissionsProvider;
  }

  @Override
  public DisasterReportedPresent get() {
    return provideInstance(
        modelProvider, rootViewProvider, mRxErrorHandlerProvider, mRxPermissionsProvider);
  }

  public static DisasterReportedPresent provideInstance(
      Provider<DisasterReportedContract.Model> modelProvider,
      Provider<DisasterReportedContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<RxPermissions> mRxPermissionsProvider) {
    // Constructor arguments come first. The fields can be set only once the object exists, so both
    // are still null inside the constructor.
    DisasterReportedPresent instance =
        new DisasterReportedPresent(modelProvider.get(), rootViewProvider.get());
    DisasterReportedPresent_MembersInjector.injectMRxErrorHandler(
        instance, mRxErrorHandlerProvider.get());
    DisasterReportedPresent_MembersInjector.injectMRxPermissions(
        instance, mRxPermissionsProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the four providers without resolving any of them.
   */
  public static DisasterReportedPresent_Factory create(
      Provider<DisasterReportedContract.Model> modelProvider,
      Provider<DisasterReportedContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<RxPermissions> mRxPermissionsProvider) {
    return new DisasterReportedPresent_Factory(
        modelProvider, rootViewProvider, mRxErrorHandlerProvider, mRxPermissionsProvider);
  }

  /**
   * Builds a presenter from constructor arguments alone. mRxErrorHandler and mRxPermissions stay
   * null unless a members injector is run on it afterwards.
   */
  public static DisasterReportedPresent newDisasterReportedPresent(
      DisasterReportedContract.Model model, DisasterReportedContract.View rootView) {
    return new DisasterReportedPresent(model, rootView);
  }
}
