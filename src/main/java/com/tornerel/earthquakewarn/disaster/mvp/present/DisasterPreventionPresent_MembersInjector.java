/*
 * Sets the one injected field of DisasterPreventionPresent, its RxErrorHandler. injectMembers
 * takes it from the held provider, and the static injectMRxErrorHandler assigns a given handler
 * and is also used by DisasterPreventionPresent_Factory.
 */
package com.tornerel.earthquakewarn.disaster.mvp.present;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DisasterPreventionPresent_MembersInjector implements MembersInjector<DisasterPreventionPresent> {
  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  public DisasterPreventionPresent_MembersInjector(
      Provider<RxErrorHandler> mRxErrorHandlerProvider) {
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
  }

  public static MembersInjector<DisasterPreventionPresent> create(
      Provider<RxErrorHandler> mRxErrorHandlerProvider) {
    return new DisasterPreventionPresent_MembersInjector(mRxErrorHandlerProvider);
  }

  @Override
  public void injectMembers(DisasterPreventionPresent instance) {
    injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
  }

  public static void injectMRxErrorHandler(DisasterPreventionPresent instance,
      RxErrorHandler mRxErrorHandler) {
    instance.mRxErrorHandler = mRxErrorHandler;
  }
}
