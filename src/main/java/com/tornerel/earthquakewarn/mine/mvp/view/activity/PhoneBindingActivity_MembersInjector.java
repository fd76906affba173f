/*
 * Supplies a PhoneBindingActivity with its presenter: injectMembers takes a value from the
 * provider on each call and stores it in the mPresenter field through the base activity's
 * injector. create is a static factory that does the same as the constructor.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.activity;

import com.tornerel.earthquakewarn.mine.mvp.present.LoginPresent;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneBindingActivity_MembersInjector implements MembersInjector<PhoneBindingActivity> {
  private final Provider<LoginPresent> mPresenterProvider;

  public PhoneBindingActivity_MembersInjector(Provider<LoginPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PhoneBindingActivity> create(
      Provider<LoginPresent> mPresenterProvider) {
    return new PhoneBindingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PhoneBindingActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
