/*
 * Builds DisasterShelterPresent for the Dagger Factory interface from a model, a view and an
 * RxErrorHandler. get() constructs the presenter from the model and view providers, then hands the
 * error handler to BasePresenter_MembersInjector. The field is therefore filled through the base
 * presenter's injector, not through one of this class's own. A new presenter is made on every
 * get().
 */
package com.tornerel.earthquakewarn.disaster.mvp.present;

import com.tornerel.earthquakewarn.base.mvp.presenter.BasePresenter_MembersInjector;
import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterShelterContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DisasterShelterPresent_Factory implements Factory<DisasterShelterPresent> {
  private final Provider<DisasterShelterContract.Model> modelProvider;

  private final Provider<DisasterShelterContract.View> rootViewProvider;

  /**
   * The error handler is the only value this factory injects after construction.
   */
  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  public DisasterShelterPresent_Factory(
      Provider<DisasterShelterContract.Model> modelProvider,
      Provider<DisasterShelterContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
  }

  @Override
  public DisasterShelterPresent get() {
    return provideInstance(modelProvider, rootViewProvider, mRxErrorHandlerProvider);
  }

  public static DisasterShelterPresent provideInstance(
      Provider<DisasterShelterContract.Model> modelProvider,
      Provider<DisasterShelterContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider) {
    DisasterShelterPresent instance =
        new DisasterShelterPresent(modelProvider.get(), rootViewProvider.get());
    // This runs after the constructor, so the handler is not yet set while the constructor
    // executes.
    BasePresenter_MembersInjector.injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
    return instance;
  }

  public static DisasterShelterPresent_Factory create(
      Provider<DisasterShelterContract.Model> modelProvider,
      Provider<DisasterShelterContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider) {
    return new DisasterShelterPresent_Factory(
        modelProvider, rootViewProvider, mRxErrorHandlerProvider);
  }

  /**
   * Skips field injection, so the returned presenter has no error handler until one is injected.
   */
  public static DisasterShelterPresent newDisasterShelterPresent(
      DisasterShelterContract.Model model, DisasterShelterContract.View rootView) {
    return new DisasterShelterPresent(model, rootView);
  }
}
