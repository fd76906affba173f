/*
 * Fills the injected fields of an EachOtherSidePresent that already exists, using providers of an
 * RxErrorHandler and an EachOtherAdapter. injectMembers sets three fields in order: the base
 * presenter's handler, the presenter's own handler field, then the adapter.
 * EachOtherSidePresent_Factory also calls the static inject methods, so both construction paths
 * write the same fields the same way.
 */
package com.tornerel.earthquakewarn.disaster.mvp.present;

import com.tornerel.earthquakewarn.base.mvp.presenter.BasePresenter_MembersInjector;
import com.tornerel.earthquakewarn.disaster.mvp.view.adapter.EachOtherAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EachOtherSidePresent_MembersInjector implements MembersInjector<EachOtherSidePresent> {
  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  private final Provider<EachOtherAdapter> mAdapterProvider;

  public EachOtherSidePresent_MembersInjector(Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<EachOtherAdapter> mAdapterProvider) {
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<EachOtherSidePresent> create(
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<EachOtherAdapter> mAdapterProvider) {
    return new EachOtherSidePresent_MembersInjector(mRxErrorHandlerProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(EachOtherSidePresent instance) {
    BasePresenter_MembersInjector.injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
    // get is called again rather than reusing the value from the line above, so each handler field
    // takes its own provider result.
    injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMRxErrorHandler(EachOtherSidePresent instance,
      RxErrorHandler mRxErrorHandler) {
    // This direct write compiles only because the field is not private and this class sits in the
    // same package.
    instance.mRxErrorHandler = mRxErrorHandler;
  }

  public static void injectMAdapter(EachOtherSidePresent instance, EachOtherAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
