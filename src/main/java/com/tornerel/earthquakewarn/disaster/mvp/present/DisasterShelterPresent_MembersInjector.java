/*
 * Fills the RxErrorHandler field of an already-built DisasterShelterPresent from its single
 * provider. It delegates the write to BasePresenter_MembersInjector.
 */
package com.tornerel.earthquakewarn.disaster.mvp.present;

import com.tornerel.earthquakewarn.base.mvp.presenter.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DisasterShelterPresent_MembersInjector
    implements MembersInjector<DisasterShelterPresent> {
  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  public DisasterShelterPresent_MembersInjector(
      Provider<RxErrorHandler> mRxErrorHandlerProvider) {
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
  }

  /**
   * Wraps the provider without resolving it.
   */
  public static MembersInjector<DisasterShelterPresent> create(
      Provider<RxErrorHandler> mRxErrorHandlerProvider) {
    return new DisasterShelterPresent_MembersInjector(mRxErrorHandlerProvider);
  }

  @Override
  public void injectMembers(DisasterShelterPresent instance) {
    // A fresh value is pulled from the provider on each injectMembers call.
    BasePresenter_MembersInjector.injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
  }
}
