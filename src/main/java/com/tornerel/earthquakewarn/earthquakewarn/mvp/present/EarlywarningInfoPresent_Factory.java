/*
 * Builds EarlywarningInfoPresent instances for dependency injection. get() passes the model and
 * view from their providers to the constructor, then sets the error handler, context and warning
 * player through the members injector's static methods. Each get() call makes a new presenter and
 * calls every provider again.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.present;

import android.content.Context;

import com.tornerel.earthquakewarn.base.utils.warn.WarnMedia;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlywarningInfoContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EarlywarningInfoPresent_Factory implements Factory<EarlywarningInfoPresent> {
  /**
   * Providers are held rather than their values, so each presenter gets whatever the providers
   * return when it is built.
   */
  private final Provider<EarlywarningInfoContract.Model> modelProvider;

  private final Provider<EarlywarningInfoContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<WarnMedia> warnMediaProvider;

  public EarlywarningInfoPresent_Factory(
      Provider<EarlywarningInfoContract.Model> modelProvider,
      Provider<EarlywarningInfoContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<Context> mContextProvider,
      Provider<WarnMedia> warnMediaProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
    this.mContextProvider = mContextProvider;
    this.warnMediaProvider = warnMediaProvider;
  }

  @Override
  public EarlywarningInfoPresent get() {
    return provideInstance(
        modelProvider, rootViewProvider, mRxErrorHandlerProvider, mContextProvider, warnMediaProvider);
  }

  public static EarlywarningInfoPresent provideInstance(
      Provider<EarlywarningInfoContract.Model> modelProvider,
      Provider<EarlywarningInfoContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<Context> mContextProvider,
      Provider<WarnMedia> warnMediaProvider) {
    // Constructor first, fields after: the constructor only builds the completion listener and
    // never touches the injected fields.
    EarlywarningInfoPresent instance =
        new EarlywarningInfoPresent(modelProvider.get(), rootViewProvider.get());
    EarlywarningInfoPresent_MembersInjector.injectMRxErrorHandler(
        instance, mRxErrorHandlerProvider.get());
    EarlywarningInfoPresent_MembersInjector.injectMContext(instance, mContextProvider.get());
    EarlywarningInfoPresent_MembersInjector.injectWarnMedia(instance, warnMediaProvider.get());
    return instance;
  }

  /**
   * Wraps the providers without building anything; presenters are made only when get() is called.
   */
  public static EarlywarningInfoPresent_Factory create(
      Provider<EarlywarningInfoContract.Model> modelProvider,
      Provider<EarlywarningInfoContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<Context> mContextProvider,
      Provider<WarnMedia> warnMediaProvider) {
    return new EarlywarningInfoPresent_Factory(
        modelProvider, rootViewProvider, mRxErrorHandlerProvider, mContextProvider, warnMediaProvider);
  }

  /**
   * Builds a presenter without field injection; mRxErrorHandler, mContext and warnMedia stay null
   * until the members injector sets them.
   */
  public static EarlywarningInfoPresent newEarlywarningInfoPresent(
      EarlywarningInfoContract.Model model, EarlywarningInfoContract.View rootView) {
    return new EarlywarningInfoPresent(model, rootView);
  }
}
