/*
 * Builds SimulationDrillingListPresent instances from five providers: the model and view go to the
 * constructor, and the error handler, permissions and adapter are then assigned as fields. get
 * delegates to provideInstance, which asks every provider for a value on each call, so each call
 * yields a new presenter. create only wraps the providers. newSimulationDrillingListPresent only
 * runs the constructor and leaves the three fields unset.
 */
package com.tornerel.earthquakewarn.mine.mvp.present;

import com.tornerel.earthquakewarn.mine.mvp.contract.SimulationDrillingListContract;
import com.tornerel.earthquakewarn.mine.mvp.view.adapter.SimulationAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SimulationDrillingListPresent_Factory
    implements Factory<SimulationDrillingListPresent> {
  private final Provider<SimulationDrillingListContract.Model> modelProvider;

  private final Provider<SimulationDrillingListContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  private final Provider<RxPermissions> mRxPermissionsProvider;

  private final Provider<SimulationAdapter> mAdapterProvider;

  public SimulationDrillingListPresent_Factory(
      Provider<SimulationDrillingListContract.Model> modelProvider,
      Provider<SimulationDrillingListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<RxPermissions> mRxPermissionsProvider,
      Provider<SimulationAdapter> mAdapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
    this.mRxPermissionsProvider = mRxPermissionsProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  @Override
  public SimulationDrillingListPresent get() {
    return provideInstance(
        modelProvider, rootViewProvider, mRxErrorHandlerProvider, mRxPermissionsProvider, mAdapterProvider);
  }

  public static SimulationDrillingListPresent provideInstance(
      Provider<SimulationDrillingListContract.Model> modelProvider,
      Provider<SimulationDrillingListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<RxPermissions> mRxPermissionsProvider,
      Provider<SimulationAdapter> mAdapterProvider) {
    // The fields are assigned after the constructor returns, so the constructor cannot use
    // mRxErrorHandler, mRxPermissions or mAdapter. All three are set before the instance is
    // returned.
    SimulationDrillingListPresent instance =
        new SimulationDrillingListPresent(modelProvider.get(), rootViewProvider.get());
    SimulationDrillingListPresent_MembersInjector.injectMRxErrorHandler(
        instance, mRxErrorHandlerProvider.get());
    SimulationDrillingListPresent_MembersInjector.injectMRxPermissions(
        instance, mRxPermissionsProvider.get());
    SimulationDrillingListPresent_MembersInjector.injectMAdapter(instance, mAdapterProvider.get());
    return instance;
  }

  public static SimulationDrillingListPresent_Factory create(
      Provider<SimulationDrillingListContract.Model> modelProvider,
      Provider<SimulationDrillingListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<RxPermissions> mRxPermissionsProvider,
      Provider<SimulationAdapter> mAdapterProvider) {
    return new SimulationDrillingListPresent_Factory(
        modelProvider, rootViewProvider, mRxErrorHandlerProvider, mRxPermissionsProvider, mAdapterProvider);
  }

  /**
   * Callers must set the three fields themselves, for example with the MembersInjector's static
   * setters, before loadData or openQR runs.
   */
  public static SimulationDrillingListPresent newSimulationDrillingListPresent(
      SimulationDrillingListContract.Model model, SimulationDrillingListContract.View rootView) {
    return new SimulationDrillingListPresent(model, rootView);
  }
}
