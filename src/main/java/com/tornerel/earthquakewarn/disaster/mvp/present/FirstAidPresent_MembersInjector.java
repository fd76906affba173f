/*
 * Sets the injected fields of an existing FirstAidPresent: the base presenter's RxErrorHandler and
 * the FirstAidAdapter. Each value is fetched from its provider on every injectMembers call. The
 * static injectMAdapter is shared with FirstAidPresent_Factory, so both construction paths fill
 * the adapter field the same way.
 */
package com.tornerel.earthquakewarn.disaster.mvp.present;

import com.tornerel.earthquakewarn.base.mvp.presenter.BasePresenter_MembersInjector;
import com.tornerel.earthquakewarn.disaster.mvp.view.adapter.FirstAidAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FirstAidPresent_MembersInjector implements MembersInjector<FirstAidPresent> {
  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  private final Provider<FirstAidAdapter> mAdapterProvider;

  public FirstAidPresent_MembersInjector(Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<FirstAidAdapter> mAdapterProvider) {
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<FirstAidPresent> create(
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<FirstAidAdapter> mAdapterProvider) {
    return new FirstAidPresent_MembersInjector(mRxErrorHandlerProvider, mAdapterProvider);
  }

  @Override
  public void injectMembers(FirstAidPresent instance) {
    // The base field is set first, then the adapter; neither write reads the other.
    BasePresenter_MembersInjector.injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMAdapter(FirstAidPresent instance, FirstAidAdapter mAdapter) {
    // This compiles because mAdapter in FirstAidPresent has package access and this class is in
    // the same package.
    instance.mAdapter = mAdapter;
  }
}
