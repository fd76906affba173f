/*
 * Fills the two injected fields of BulletinInfoPresent, the error handler and the share model,
 * from Dagger providers. The factory reuses its static setters after construction. injectMembers
 * covers an instance that already exists.
 */
package com.tornerel.earthquakewarn.earthquakereport.mvp.present;

import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareModel;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({"unchecked", "RedundantCast"})
public final class BulletinInfoPresent_MembersInjector implements MembersInjector<BulletinInfoPresent> {
  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  private final Provider<WechatShareModel> mShareModelProvider;

  public BulletinInfoPresent_MembersInjector(Provider<RxErrorHandler> mRxErrorHandlerProvider, Provider<WechatShareModel> mShareModelProvider) {
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
    this.mShareModelProvider = mShareModelProvider;
  }

  public static MembersInjector<BulletinInfoPresent> create(Provider<RxErrorHandler> mRxErrorHandlerProvider, Provider<WechatShareModel> mShareModelProvider) {
    return new BulletinInfoPresent_MembersInjector(mRxErrorHandlerProvider, mShareModelProvider);
  }

  @Override
  public void injectMembers(BulletinInfoPresent instance) {
    // Takes fresh values from both providers on each call.
    injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
    injectMShareModel(instance, mShareModelProvider.get());
  }

  public static void injectMRxErrorHandler(BulletinInfoPresent instance, RxErrorHandler mRxErrorHandler) {
    // Writes the package-private field directly, which is why this class sits in the presenter's
    // package.
    instance.mRxErrorHandler = mRxErrorHandler;
  }

  public static void injectMShareModel(BulletinInfoPresent instance, WechatShareModel mShareModel) {
    instance.mShareModel = mShareModel;
  }
}
