/*
 * Assigns the RxErrorHandler field of an existing DisasterEarlywarningPresent. injectMembers draws
 * the value from its stored provider, while the static injectMRxErrorHandler takes the value
 * directly, which is how the factory uses it.
 */
package com.tornerel.earthquakewarn.disaster.mvp.present;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DisasterEarlywarningPresent_MembersInjector implements MembersInjector<DisasterEarlywarningPresent> {
  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  public DisasterEarlywarningPresent_MembersInjector(
      Provider<RxErrorHandler> mRxErrorHandlerProvider) {
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
  }

  public static MembersInjector<DisasterEarlywarningPresent> create(
      Provider<RxErrorHandler> mRxErrorHandlerProvider) {
    return new DisasterEarlywarningPresent_MembersInjector(mRxErrorHandlerProvider);
  }

  @Override
  public void injectMembers(DisasterEarlywarningPresent instance) {
    // Each call gets a value from the provider and replaces whatever the field held before.
    injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
  }

  public static void injectMRxErrorHandler(DisasterEarlywarningPresent instance,
      RxErrorHandler mRxErrorHandler) {
    // Writes the field directly, which requires that the field stays reachable from this package.
    instance.mRxErrorHandler = mRxErrorHandler;
  }
}
