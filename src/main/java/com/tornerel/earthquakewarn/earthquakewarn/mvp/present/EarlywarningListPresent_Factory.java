/*
 * Builds EarlywarningListPresent instances for Dagger from four providers. The model and view go
 * to the constructor, and then the error handler and adapter are set through the static helpers of
 * EarlywarningListPresent_MembersInjector. Each call to get() builds a new presenter and takes a
 * new value from each provider.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.present;

import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlywarningListContract;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.view.adapter.EarlywarnAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EarlywarningListPresent_Factory implements Factory<EarlywarningListPresent> {
  private final Provider<EarlywarningListContract.Model> modelProvider;

  private final Provider<EarlywarningListContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  private final Provider<EarlywarnAdapter> mAdapterProvider;

  /**
   * The providers are stored as given and are not called until get() runs.
   */
  public EarlywarningListPresent_Factory(
      Provider<EarlywarningListContract.Model> modelProvider,
      Provider<EarlywarningListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<EarlywarnAdapter> mAdapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  @Override
  public EarlywarningListPresent get() {
    return provideInstance(
        modelProvider, rootViewProvider, mRxErrorHandlerProvider, mAdapterProvider);
  }

  public static EarlywarningListPresent provideInstance(
      Provider<EarlywarningListContract.Model> modelProvider,
      Provider<EarlywarningListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<EarlywarnAdapter> mAdapterProvider) {
    // The presenter is constructed first and its fields are injected afterwards, so
    // mRxErrorHandler and mAdapter stay null until these two calls finish.
    EarlywarningListPresent instance =
        new EarlywarningListPresent(modelProvider.get(), rootViewProvider.get());
    EarlywarningListPresent_MembersInjector.injectMRxErrorHandler(
        instance, mRxErrorHandlerProvider.get());
    EarlywarningListPresent_MembersInjector.injectMAdapter(instance, mAdapterProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the four providers in a new factory without building a
   * presenter.
   */
  public static EarlywarningListPresent_Factory create(
      Provider<EarlywarningListContract.Model> modelProvider,
      Provider<EarlywarningListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<EarlywarnAdapter> mAdapterProvider) {
    return new EarlywarningListPresent_Factory(
        modelProvider, rootViewProvider, mRxErrorHandlerProvider, mAdapterProvider);
  }

  /**
   * Builds a presenter from ready values without field injection, so its handler and adapter stay
   * null until they are injected separately.
   */
  public static EarlywarningListPresent newEarlywarningListPresent(
      EarlywarningListContract.Model model, EarlywarningListContract.View rootView) {
    return new EarlywarningListPresent(model, rootView);
  }
}
