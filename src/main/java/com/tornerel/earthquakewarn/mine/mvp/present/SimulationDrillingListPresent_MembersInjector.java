/*
 * Sets the three field dependencies of a SimulationDrillingListPresent: its RxErrorHandler,
 * RxPermissions and SimulationAdapter. injectMembers draws one value from each provider and passes
 * it to the matching static setter. SimulationDrillingListPresent_Factory calls the same setters
 * right after construction. The setters assign the package-private fields directly, which is
 * possible only from within the same package.
 */
package com.tornerel.earthquakewarn.mine.mvp.present;

import com.tornerel.earthquakewarn.mine.mvp.view.adapter.SimulationAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SimulationDrillingListPresent_MembersInjector
    implements MembersInjector<SimulationDrillingListPresent> {
  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  private final Provider<RxPermissions> mRxPermissionsProvider;

  private final Provider<SimulationAdapter> mAdapterProvider;

  public SimulationDrillingListPresent_MembersInjector(
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<RxPermissions> mRxPermissionsProvider,
      Provider<SimulationAdapter> mAdapterProvider) {
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
    this.mRxPermissionsProvider = mRxPermissionsProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<SimulationDrillingListPresent> create(
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<RxPermissions> mRxPermissionsProvider,
      Provider<SimulationAdapter> mAdapterProvider) {
    return new SimulationDrillingListPresent_MembersInjector(
        mRxErrorHandlerProvider, mRxPermissionsProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(SimulationDrillingListPresent instance) {
    // The order matches the factory: handler, then permissions, then adapter. No setter reads a
    // field set by another.
    injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
    injectMRxPermissions(instance, mRxPermissionsProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMRxErrorHandler(
      SimulationDrillingListPresent instance, RxErrorHandler mRxErrorHandler) {
    instance.mRxErrorHandler = mRxErrorHandler;
  }

  public static void injectMRxPermissions(
      SimulationDrillingListPresent instance, RxPermissions mRxPermissions) {
    instance.mRxPermissions = mRxPermissions;
  }

  public static void injectMAdapter(
      SimulationDrillingListPresent instance, SimulationAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
