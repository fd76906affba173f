/*
 * Builds LoginPresent from three providers. get() calls the constructor with the model and view,
 * then sets the error-handler field through LoginPresent_MembersInjector. newLoginPresent only
 * calls the constructor, so it leaves that field unset.
 */
package com.tornerel.earthquakewarn.mine.mvp.present;

import com.tornerel.earthquakewarn.mine.mvp.contract.LoginContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginPresent_Factory implements Factory<LoginPresent> {
  private final Provider<LoginContract.Model> modelProvider;
  private final Provider<LoginContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  public LoginPresent_Factory(
      Provider<LoginContract.Model> modelProvider,
      Provider<LoginContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
  }

  @Override
  public LoginPresent get() {
    // Each get() call makes a new presenter and pulls fresh values from every provider.
    return provideInstance(modelProvider, rootViewProvider, mRxErrorHandlerProvider);
  }

  public static LoginPresent provideInstance(
      Provider<LoginContract.Model> modelProvider,
      Provider<LoginContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider) {
    LoginPresent instance = new LoginPresent(modelProvider.get(), rootViewProvider.get());
    LoginPresent_MembersInjector.injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
    return instance;
  }

  public static LoginPresent_Factory create(
      Provider<LoginContract.Model> modelProvider,
      Provider<LoginContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider) {
    return new LoginPresent_Factory(modelProvider, rootViewProvider, mRxErrorHandlerProvider);
  }

  /**
   * The returned presenter has no RxErrorHandler until it is injected separately.
   */
  public static LoginPresent newLoginPresent(LoginContract.Model model, LoginContract.View rootView) {
    return new LoginPresent(model, rootView);
  }
}
