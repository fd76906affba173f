/*
 * Fills the fragment's injected fields. injectMembers takes one instance from each provider and
 * assigns the presenter through the base fragment's injector and the share model directly. The two
 * providers are fixed when the injector is built.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.view.fragment;

import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareModel;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.present.EarlyInfoPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EarlyInfoFragment_MembersInjector implements MembersInjector<EarlyInfoFragment> {
  private final Provider<EarlyInfoPresenter> mPresenterProvider;

  private final Provider<WechatShareModel> mShareModelProvider;

  public EarlyInfoFragment_MembersInjector(
      Provider<EarlyInfoPresenter> mPresenterProvider,
      Provider<WechatShareModel> mShareModelProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mShareModelProvider = mShareModelProvider;
  }

  public static MembersInjector<EarlyInfoFragment> create(
      Provider<EarlyInfoPresenter> mPresenterProvider,
      Provider<WechatShareModel> mShareModelProvider) {
    return new EarlyInfoFragment_MembersInjector(mPresenterProvider, mShareModelProvider);
  }

  @Override
  public void injectMembers(EarlyInfoFragment instance) {
    // The presenter field belongs to BaseFragment, so its own injector sets it; the share model
    // field is set here.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMShareModel(instance, mShareModelProvider.get());
  }

  /**
   * Writes the package-private field directly, which works only because this class shares the
   * fragment's package.
   */
  public static void injectMShareModel(EarlyInfoFragment instance, WechatShareModel mShareModel) {
    instance.mShareModel = mShareModel;
  }
}
