/*
 * Sets the two @Inject fields, the error handler and the adapter, on an existing
 * EarlywarningListPresent. injectMembers takes one value from each stored provider. The static
 * helpers assign values that were already obtained, and the factory calls them directly. They can
 * write the fields because these are package-private and in the same package.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.present;

import com.tornerel.earthquakewarn.earthquakewarn.mvp.view.adapter.EarlywarnAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EarlywarningListPresent_MembersInjector implements MembersInjector<EarlywarningListPresent> {
  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  private final Provider<EarlywarnAdapter> mAdapterProvider;

  public EarlywarningListPresent_MembersInjector(
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<EarlywarnAdapter> mAdapterProvider) {
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<EarlywarningListPresent> create(
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<EarlywarnAdapter> mAdapterProvider) {
    return new EarlywarningListPresent_MembersInjector(mRxErrorHandlerProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(EarlywarningListPresent instance) {
    // The handler is assigned before the adapter; each call takes a new value from its provider.
    injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  /**
   * 注入 mRxErrorHandler
   */
  public static void injectMRxErrorHandler(
      EarlywarningListPresent instance, RxErrorHandler mRxErrorHandler) {
    instance.mRxErrorHandler = mRxErrorHandler;
  }

  /**
   * 注入 mAdapter
   */
  public static void injectMAdapter(
      EarlywarningListPresent instance, EarlywarnAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
