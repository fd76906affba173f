/*
 * Builds DisasterEachOtherPresent instances for Dagger. get() takes the model and view from their
 * providers, calls the constructor, and then sets the error-handler field through the members
 * injector. Each call makes a new presenter and asks every provider again, so any reuse depends on
 * the providers passed in. The static helpers run the same steps without a factory instance.
 */
package com.tornerel.earthquakewarn.disaster.mvp.present;

import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterEachOtherContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DisasterEachOtherPresent_Factory implements Factory<DisasterEachOtherPresent> {
  private final Provider<DisasterEachOtherContract.Model> modelProvider;

  private final Provider<DisasterEachOtherContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  public DisasterEachOtherPresent_Factory(Provider<DisasterEachOtherContract.Model> modelProvider,
      Provider<DisasterEachOtherContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
  }

  @Override
  public DisasterEachOtherPresent get() {
    // Delegates to the static provideInstance, so both paths build the presenter the same way.
    return provideInstance(modelProvider, rootViewProvider, mRxErrorHandlerProvider);
  }

  public static DisasterEachOtherPresent provideInstance(
      Provider<DisasterEachOtherContract.Model> modelProvider,
      Provider<DisasterEachOtherContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider) {
    // The constructor runs first and the field is set only after the object exists, so
    // mRxErrorHandler is still null inside the constructor.
    DisasterEachOtherPresent instance = new DisasterEachOtherPresent(modelProvider.get(), rootViewProvider.get());
    DisasterEachOtherPresent_MembersInjector.injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
    return instance;
  }

  // Only stores the providers; nothing is resolved until get() is called.
  public static DisasterEachOtherPresent_Factory create(
      Provider<DisasterEachOtherContract.Model> modelProvider,
      Provider<DisasterEachOtherContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider) {
    return new DisasterEachOtherPresent_Factory(modelProvider, rootViewProvider, mRxErrorHandlerProvider);
  }

  // Skips field injection, so the returned presenter keeps a null mRxErrorHandler until a caller
  // injects one.
  public static DisasterEachOtherPresent newDisasterEachOtherPresent(
      DisasterEachOtherContract.Model model, DisasterEachOtherContract.View rootView) {
    return new DisasterEachOtherPresent(model, rootView);
  }
}
