/*
 * Sets the error handler, context and warn-media fields of a presenter that already exists.
 * injectMembers reads them from stored providers; the static inject methods take the values
 * directly, and EarlywarningPresent_Factory calls those after construction. Each field is written
 * by direct assignment, so it must be visible from this package.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.present;

import android.content.Context;

import com.tornerel.earthquakewarn.base.utils.warn.WarnMedia;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EarlywarningPresent_MembersInjector
    implements MembersInjector<EarlywarningPresent> {
  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<WarnMedia> warnMediaProvider;

  public EarlywarningPresent_MembersInjector(Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<Context> mContextProvider, Provider<WarnMedia> warnMediaProvider) {
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
    this.mContextProvider = mContextProvider;
    this.warnMediaProvider = warnMediaProvider;
  }

  public static MembersInjector<EarlywarningPresent> create(
      Provider<RxErrorHandler> mRxErrorHandlerProvider, Provider<Context> mContextProvider,
      Provider<WarnMedia> warnMediaProvider) {
    return new EarlywarningPresent_MembersInjector(
        mRxErrorHandlerProvider, mContextProvider, warnMediaProvider);
  }

  /**
   * Calls each provider once per injection, in the order error handler, context, warn media;
   * calling this again on the same instance overwrites the earlier values.
   */
  @Override
  public void injectMembers(EarlywarningPresent instance) {
    injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
    injectMContext(instance, mContextProvider.get());
    injectWarnMedia(instance, warnMediaProvider.get());
  }

  /**
   * Plain field assignment, so a null argument is stored as it is.
   */
  public static void injectMRxErrorHandler(EarlywarningPresent instance,
      RxErrorHandler mRxErrorHandler) {
    instance.mRxErrorHandler = mRxErrorHandler;
  }

  public static void injectMContext(EarlywarningPresent instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectWarnMedia(EarlywarningPresent instance, WarnMedia warnMedia) {
    instance.warnMedia = warnMedia;
  }
}
