/*
 * Fills an EarlywarningActivity with its dependencies after the framework creates it. The
 * presenter goes through BaseActivity_MembersInjector into the base class's mPresenter field,
 * while the share model and type are assigned directly. Each injectMembers call reads every
 * provider once, in the order presenter, share model, type.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.view.activity;

import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareModel;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.present.EarlywarningPresent;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EarlywarningActivity_MembersInjector
    implements MembersInjector<EarlywarningActivity> {
  private final Provider<EarlywarningPresent> mPresenterProvider;

  private final Provider<WechatShareModel> mShareModelProvider;

  private final Provider<Integer> typeProvider;

  public EarlywarningActivity_MembersInjector(Provider<EarlywarningPresent> mPresenterProvider,
      Provider<WechatShareModel> mShareModelProvider, Provider<Integer> typeProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mShareModelProvider = mShareModelProvider;
    this.typeProvider = typeProvider;
  }

  public static MembersInjector<EarlywarningActivity> create(
      Provider<EarlywarningPresent> mPresenterProvider,
      Provider<WechatShareModel> mShareModelProvider, Provider<Integer> typeProvider) {
    return new EarlywarningActivity_MembersInjector(
        mPresenterProvider, mShareModelProvider, typeProvider);
  }

  @Override
  public void injectMembers(EarlywarningActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMShareModel(instance, mShareModelProvider.get());
    // The Integer from the provider is unboxed to int when passed in, so a null value throws
    // NullPointerException.
    injectType(instance, typeProvider.get());
  }

  public static void injectMShareModel(EarlywarningActivity instance,
      WechatShareModel mShareModel) {
    instance.mShareModel = mShareModel;
  }

  /**
   * This value lasts only until initData, which replaces it with the intent's "type" extra.
   */
  public static void injectType(EarlywarningActivity instance, int type) {
    instance.type = type;
  }
}
