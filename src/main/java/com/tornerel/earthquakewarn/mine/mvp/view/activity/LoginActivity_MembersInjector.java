/*
 * Injects only the presenter into LoginActivity, through the base activity's setter, and fetches
 * one value from the provider per injectMembers call; the activity declares no other injected
 * fields.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.activity;

import com.tornerel.earthquakewarn.mine.mvp.present.LoginPresent;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresent> mPresenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<LoginPresent> mPresenterProvider) {
    return new LoginActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
