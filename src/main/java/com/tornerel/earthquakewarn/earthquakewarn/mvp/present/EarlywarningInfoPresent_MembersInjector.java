/*
 * Sets the three injected fields of an existing EarlywarningInfoPresent. injectMembers reads each
 * provider once per call and hands the value to a static setter, which writes the field directly.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.present;

import android.content.Context;

import com.tornerel.earthquakewarn.base.utils.warn.WarnMedia;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EarlywarningInfoPresent_MembersInjector implements MembersInjector<EarlywarningInfoPresent> {
  /**
   * Kept as providers, so each injectMembers call fetches the values anew.
   */
  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  private final Provider<Context> mContextProvider;

  private final Provider<WarnMedia> warnMediaProvider;

  public EarlywarningInfoPresent_MembersInjector(
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<Context> mContextProvider,
      Provider<WarnMedia> warnMediaProvider) {
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
    this.mContextProvider = mContextProvider;
    this.warnMediaProvider = warnMediaProvider;
  }

  public static MembersInjector<EarlywarningInfoPresent> create(
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<Context> mContextProvider,
      Provider<WarnMedia> warnMediaProvider) {
    return new EarlywarningInfoPresent_MembersInjector(
        mRxErrorHandlerProvider, mContextProvider, warnMediaProvider);
  }

  @Override
  public void injectMembers(EarlywarningInfoPresent instance) {
    injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
    injectMContext(instance, mContextProvider.get());
    injectWarnMedia(instance, warnMediaProvider.get());
  }

  /**
   * These static setters are also used by the factory, and they write package-private fields, so
   * this class must stay in the presenter's package.
   */
  public static void injectMRxErrorHandler(
      EarlywarningInfoPresent instance, RxErrorHandler mRxErrorHandler) {
    instance.mRxErrorHandler = mRxErrorHandler;
  }

  public static void injectMContext(EarlywarningInfoPresent instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectWarnMedia(EarlywarningInfoPresent instance, WarnMedia warnMedia) {
    instance.warnMedia = warnMedia;
  }
}
