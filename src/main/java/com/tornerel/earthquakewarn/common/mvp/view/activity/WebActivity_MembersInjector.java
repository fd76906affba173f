/*
 * Injects a WebPresent into a WebActivity. It takes a value from the provider on each
 * injectMembers call and stores it through the base activity's presenter injector. create is a
 * factory equal to the constructor; injection must happen before mPresenter is used.
 */
package com.tornerel.earthquakewarn.common.mvp.view.activity;

import com.tornerel.earthquakewarn.common.mvp.present.WebPresent;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebActivity_MembersInjector implements MembersInjector<WebActivity> {
  private final Provider<WebPresent> mPresenterProvider;

  public WebActivity_MembersInjector(Provider<WebPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WebActivity> create(Provider<WebPresent> mPresenterProvider) {
    return new WebActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WebActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
