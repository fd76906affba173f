/*
 * Creates DisasterEarlywarningPresent instances in the same order as the each-other factory: it
 * takes the model and view from their providers, constructs the presenter, and then sets
 * mRxErrorHandler through DisasterEarlywarningPresent_MembersInjector. Each get() call returns a
 * new instance and asks all three providers again.
 */
package com.tornerel.earthquakewarn.disaster.mvp.present;

import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterEarlywarningContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DisasterEarlywarningPresent_Factory implements Factory<DisasterEarlywarningPresent> {
  private final Provider<DisasterEarlywarningContract.Model> modelProvider;

  private final Provider<DisasterEarlywarningContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  public DisasterEarlywarningPresent_Factory(
      Provider<DisasterEarlywarningContract.Model> modelProvider,
      Provider<DisasterEarlywarningContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
  }

  @Override
  public DisasterEarlywarningPresent get() {
    // Routes through provideInstance, so instance creation lives in one place.
    return provideInstance(modelProvider, rootViewProvider, mRxErrorHandlerProvider);
  }

  public static DisasterEarlywarningPresent provideInstance(
      Provider<DisasterEarlywarningContract.Model> modelProvider,
      Provider<DisasterEarlywarningContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider) {
    // Field injection happens only after construction, so the handler is unavailable inside the
    // presenter's constructor.
    DisasterEarlywarningPresent instance = new DisasterEarlywarningPresent(modelProvider.get(), rootViewProvider.get());
    DisasterEarlywarningPresent_MembersInjector.injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
    return instance;
  }

  public static DisasterEarlywarningPresent_Factory create(
      Provider<DisasterEarlywarningContract.Model> modelProvider,
      Provider<DisasterEarlywarningContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider) {
    // Wraps the providers without calling any of them.
    return new DisasterEarlywarningPresent_Factory(modelProvider, rootViewProvider, mRxErrorHandlerProvider);
  }

  public static DisasterEarlywarningPresent newDisasterEarlywarningPresent(
      DisasterEarlywarningContract.Model model, DisasterEarlywarningContract.View rootView) {
    // Constructs without field injection, so mRxErrorHandler stays unset unless a caller injects
    // it afterwards.
    return new DisasterEarlywarningPresent(model, rootView);
  }
}
