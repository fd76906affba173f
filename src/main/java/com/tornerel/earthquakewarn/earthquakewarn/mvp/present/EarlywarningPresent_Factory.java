/*
 * Supplies EarlywarningPresent instances through Dagger's Factory interface. get() takes the model
 * and view from their providers and passes them to the constructor. It then fills the error
 * handler, context and warn-media fields through EarlywarningPresent_MembersInjector. Each get()
 * call builds a new presenter and calls every provider once, so any reuse of the same object
 * depends on the providers.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.present;

import android.content.Context;

import com.tornerel.earthquakewarn.base.utils.warn.WarnMedia;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlywarningContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EarlywarningPresent_Factory implements Factory<EarlywarningPresent> {
  private final Provider<EarlywarningContract.Model> modelProvider;

  private final Provider<EarlywarningContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<WarnMedia> warnMediaProvider;

  public EarlywarningPresent_Factory(Provider<EarlywarningContract.Model> modelProvider,
      Provider<EarlywarningContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider, Provider<Context> mContextProvider,
      Provider<WarnMedia> warnMediaProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
    this.mContextProvider = mContextProvider;
    this.warnMediaProvider = warnMediaProvider;
  }

  @Override
  public EarlywarningPresent get() {
    return provideInstance(
        modelProvider, rootViewProvider, mRxErrorHandlerProvider, mContextProvider, warnMediaProvider);
  }

  /**
   * Construction comes first and the three field injections follow, so these fields are set only
   * after the presenter's constructor has returned.
   */
  public static EarlywarningPresent provideInstance(
      Provider<EarlywarningContract.Model> modelProvider,
      Provider<EarlywarningContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<Context> mContextProvider,
      Provider<WarnMedia> warnMediaProvider) {
    EarlywarningPresent instance =
        new EarlywarningPresent(modelProvider.get(), rootViewProvider.get());
    EarlywarningPresent_MembersInjector.injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
    EarlywarningPresent_MembersInjector.injectMContext(instance, mContextProvider.get());
    EarlywarningPresent_MembersInjector.injectWarnMedia(instance, warnMediaProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none of them is called until get().
   */
  public static EarlywarningPresent_Factory create(Provider<EarlywarningContract.Model> modelProvider,
      Provider<EarlywarningContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider, Provider<Context> mContextProvider,
      Provider<WarnMedia> warnMediaProvider) {
    return new EarlywarningPresent_Factory(
        modelProvider, rootViewProvider, mRxErrorHandlerProvider, mContextProvider, warnMediaProvider);
  }

  /**
   * Builds a presenter from its constructor arguments alone; mRxErrorHandler, mContext and
   * warnMedia are not touched here and must be injected separately.
   */
  public static EarlywarningPresent newEarlywarningPresent(EarlywarningContract.Model model,
      EarlywarningContract.View rootView) {
    return new EarlywarningPresent(model, rootView);
  }
}
