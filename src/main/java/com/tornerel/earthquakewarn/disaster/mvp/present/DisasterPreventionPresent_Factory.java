/*
 * Builds a DisasterPreventionPresent for Dagger in the same way as the other presenter factory.
 * get constructs it with the model and view from their providers, then sets its one field
 * dependency, the RxErrorHandler, through DisasterPreventionPresent_MembersInjector. create wraps
 * the three providers, and newDisasterPreventionPresent constructs an instance without setting the
 * handler.
 */
package com.tornerel.earthquakewarn.disaster.mvp.present;

import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterPreventionContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("all")
public final class DisasterPreventionPresent_Factory
    implements Factory<DisasterPreventionPresent> {
  private final Provider<DisasterPreventionContract.Model> modelProvider;

  private final Provider<DisasterPreventionContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  public DisasterPreventionPresent_Factory(
      Provider<DisasterPreventionContract.Model> modelProvider,
      Provider<DisasterPreventionContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
  }

  @Override
  public DisasterPreventionPresent get() {
    return provideInstance(modelProvider, rootViewProvider, mRxErrorHandlerProvider);
  }

  public static DisasterPreventionPresent provideInstance(
      Provider<DisasterPreventionContract.Model> modelProvider,
      Provider<DisasterPreventionContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider) {
    // The handler is not a constructor argument, so it is assigned right after construction.
    DisasterPreventionPresent instance =
        new DisasterPreventionPresent(modelProvider.get(), rootViewProvider.get());
    DisasterPreventionPresent_MembersInjector.injectMRxErrorHandler(
        instance, mRxErrorHandlerProvider.get());
    return instance;
  }

  public static DisasterPreventionPresent_Factory create(
      Provider<DisasterPreventionContract.Model> modelProvider,
      Provider<DisasterPreventionContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider) {
    return new DisasterPreventionPresent_Factory(
        modelProvider, rootViewProvider, mRxErrorHandlerProvider);
  }

  /**
   * Leaves mRxErrorHandler unset; only the construction path through provideInstance fills it.
   */
  public static DisasterPreventionPresent newDisasterPreventionPresent(
      DisasterPreventionContract.Model model, DisasterPreventionContract.View rootView) {
    return new DisasterPreventionPresent(model, rootView);
  }
}
