/*
 * Fills the injected RxErrorHandler field of an existing LoginPresent, taking the value from a
 * provider when injectMembers runs.
 */
package com.tornerel.earthquakewarn.mine.mvp.present;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginPresent_MembersInjector implements MembersInjector<LoginPresent> {
  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  public LoginPresent_MembersInjector(Provider<RxErrorHandler> mRxErrorHandlerProvider) {
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
  }

  public static MembersInjector<LoginPresent> create(
      Provider<RxErrorHandler> mRxErrorHandlerProvider) {
    return new LoginPresent_MembersInjector(mRxErrorHandlerProvider);
  }

  @Override
  public void injectMembers(LoginPresent instance) {
    injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
  }

  public static void injectMRxErrorHandler(LoginPresent instance, RxErrorHandler mRxErrorHandler) {
    // Assigns the field directly, which works because the field is package-private and this class
    // shares its package.
    instance.mRxErrorHandler = mRxErrorHandler;
  }
}
