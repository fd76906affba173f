/*
 * Builds NoDisturbPresent objects for Dagger from four providers. get constructs a new presenter
 * from the model and view providers, then passes the handler and activity to
 * NoDisturbPresent_MembersInjector's injectMRxErrorHandler and injectMActivity. create wraps the
 * providers in a factory, and newNoDisturbPresent runs the constructor alone.
 */
package com.tornerel.earthquakewarn.mine.mvp.present;

import android.app.Activity;

import com.tornerel.earthquakewarn.mine.mvp.contract.NoDisturbContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NoDisturbPresent_Factory implements Factory<NoDisturbPresent> {
  private final Provider<NoDisturbContract.Model> modelProvider;

  private final Provider<NoDisturbContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  private final Provider<Activity> mActivityProvider;

  public NoDisturbPresent_Factory(
      Provider<NoDisturbContract.Model> modelProvider,
      Provider<NoDisturbContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<Activity> mActivityProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public NoDisturbPresent get() {
    // Nothing is cached here: each get call builds a fresh presenter and queries all four
    // providers again.
    return provideInstance(
        modelProvider, rootViewProvider, mRxErrorHandlerProvider, mActivityProvider);
  }

  public static NoDisturbPresent provideInstance(
      Provider<NoDisturbContract.Model> modelProvider,
      Provider<NoDisturbContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<Activity> mActivityProvider) {
    // Only the model and view reach the constructor; the handler and activity are handed over
    // afterwards, so the constructor does not have them.
    NoDisturbPresent instance = new NoDisturbPresent(modelProvider.get(), rootViewProvider.get());
    NoDisturbPresent_MembersInjector.injectMRxErrorHandler(
        instance, mRxErrorHandlerProvider.get());
    NoDisturbPresent_MembersInjector.injectMActivity(instance, mActivityProvider.get());
    return instance;
  }

  public static NoDisturbPresent_Factory create(
      Provider<NoDisturbContract.Model> modelProvider,
      Provider<NoDisturbContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<Activity> mActivityProvider) {
    return new NoDisturbPresent_Factory(
        modelProvider, rootViewProvider, mRxErrorHandlerProvider, mActivityProvider);
  }

  /**
   * The returned presenter has null mRxErrorHandler and mActivity; onCreate and save read
   * mActivity, so the fields must be injected before the screen uses the presenter.
   */
  public static NoDisturbPresent newNoDisturbPresent(
      NoDisturbContract.Model model, NoDisturbContract.View rootView) {
    return new NoDisturbPresent(model, rootView);
  }
}
