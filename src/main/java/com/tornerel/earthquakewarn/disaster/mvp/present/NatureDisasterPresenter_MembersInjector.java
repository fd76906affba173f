/*
 * Fills the injected fields of an existing NatureDisasterPresenter: the base presenter's
 * RxErrorHandler and the NaturalDisasterAdapter. Each value is fetched fresh from its provider on
 * every injectMembers call. NatureDisasterPresenter_Factory also calls the static injectMAdapter,
 * so both construction paths write the adapter field the same way.
 */
package com.tornerel.earthquakewarn.disaster.mvp.present;

import com.tornerel.earthquakewarn.base.mvp.presenter.BasePresenter_MembersInjector;
import com.tornerel.earthquakewarn.disaster.mvp.view.adapter.NaturalDisasterAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NatureDisasterPresenter_MembersInjector implements MembersInjector<NatureDisasterPresenter> {
  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  private final Provider<NaturalDisasterAdapter> mAdapterProvider;

  public NatureDisasterPresenter_MembersInjector(Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<NaturalDisasterAdapter> mAdapterProvider) {
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<NatureDisasterPresenter> create(
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<NaturalDisasterAdapter> mAdapterProvider) {
    return new NatureDisasterPresenter_MembersInjector(mRxErrorHandlerProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(NatureDisasterPresenter instance) {
    // The handler goes into the BasePresenter field first, then the adapter is set; neither write
    // depends on the other.
    BasePresenter_MembersInjector.injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMAdapter(NatureDisasterPresenter instance,
      NaturalDisasterAdapter mAdapter) {
    // A direct write that works because mAdapter has package access in the same package.
    instance.mAdapter = mAdapter;
  }
}
