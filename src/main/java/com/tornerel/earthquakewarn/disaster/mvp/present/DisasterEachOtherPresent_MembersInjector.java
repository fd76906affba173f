/*
 * Sets the RxErrorHandler field on a DisasterEachOtherPresent that already exists. injectMembers
 * takes the value from the stored provider, while the static injectMRxErrorHandler takes a value
 * passed in, and the factory calls the static form.
 */
package com.tornerel.earthquakewarn.disaster.mvp.present;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DisasterEachOtherPresent_MembersInjector implements MembersInjector<DisasterEachOtherPresent> {
  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  public DisasterEachOtherPresent_MembersInjector(
      Provider<RxErrorHandler> mRxErrorHandlerProvider) {
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
  }

  public static MembersInjector<DisasterEachOtherPresent> create(
      Provider<RxErrorHandler> mRxErrorHandlerProvider) {
    return new DisasterEachOtherPresent_MembersInjector(mRxErrorHandlerProvider);
  }

  @Override
  public void injectMembers(DisasterEachOtherPresent instance) {
    // Asks the provider on each call and overwrites any value assigned before.
    injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
  }

  public static void injectMRxErrorHandler(DisasterEachOtherPresent instance,
      RxErrorHandler mRxErrorHandler) {
    // A direct field write, which compiles only because the field is package-private and this
    // class is in the same package.
    instance.mRxErrorHandler = mRxErrorHandler;
  }
}
