/*
 * Supplies the info activity's injected fields from Dagger providers. injectMembers takes one
 * value from each provider and assigns the presenter, the record, the share model and the type in
 * that order. The presenter is set through the base activity's injector. The static per-field
 * methods can also set one field alone.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.view.activity;

import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareModel;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.bean.Earlywarning;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.present.EarlywarningInfoPresent;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EarlywarningInfoActivity_MembersInjector
    implements MembersInjector<EarlywarningInfoActivity> {
  private final Provider<EarlywarningInfoPresent> mPresenterProvider;
  private final Provider<Earlywarning> mEarlyWarnProvider;
  private final Provider<WechatShareModel> mShareModelProvider;
  /**
   * The Integer from this provider is unboxed when passed to injectType, so a null value would
   * throw a NullPointerException.
   */
  private final Provider<Integer> typeProvider;
  public EarlywarningInfoActivity_MembersInjector(
      Provider<EarlywarningInfoPresent> mPresenterProvider,
      Provider<Earlywarning> mEarlyWarnProvider,
      Provider<WechatShareModel> mShareModelProvider,
      Provider<Integer> typeProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEarlyWarnProvider = mEarlyWarnProvider;
    this.mShareModelProvider = mShareModelProvider;
    this.typeProvider = typeProvider;
  }
  /**
   * Static factory that takes the same four providers as the constructor.
   */
  public static MembersInjector<EarlywarningInfoActivity> create(
      Provider<EarlywarningInfoPresent> mPresenterProvider,
      Provider<Earlywarning> mEarlyWarnProvider,
      Provider<WechatShareModel> mShareModelProvider,
      Provider<Integer> typeProvider) {
      return new EarlywarningInfoActivity_MembersInjector(
          mPresenterProvider, mEarlyWarnProvider, mShareModelProvider, typeProvider);
  }
  @Override
  public void injectMembers(EarlywarningInfoActivity instance) {
    // The presenter field belongs to the base activity, so its injector assigns it instead of this
    // class.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMEarlyWarn(instance, mEarlyWarnProvider.get());
    injectMShareModel(instance, mShareModelProvider.get());
    injectType(instance, typeProvider.get());
  }
  public static void injectMEarlyWarn(
      EarlywarningInfoActivity instance, Earlywarning mEarlyWarn) {
    instance.mEarlyWarn = mEarlyWarn;
  }
  public static void injectMShareModel(
      EarlywarningInfoActivity instance, WechatShareModel mShareModel) {
    instance.mShareModel = mShareModel;
  }
  public static void injectType(EarlywarningInfoActivity instance, int type) {
    instance.type = type;
  }
}
