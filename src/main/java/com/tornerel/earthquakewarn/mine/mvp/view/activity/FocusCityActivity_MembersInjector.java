/*
 * Injects FocusCityActivity's presenter. The instance holds a Provider<FocusCityPresent>, which
 * create wraps, and each injectMembers call takes one presenter from it and writes it into the
 * activity's mPresenter field through BaseActivity's injector.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.activity;

import com.tornerel.earthquakewarn.mine.mvp.present.FocusCityPresent;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FocusCityActivity_MembersInjector implements MembersInjector<FocusCityActivity> {
  private final Provider<FocusCityPresent> mPresenterProvider;

  public FocusCityActivity_MembersInjector(Provider<FocusCityPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FocusCityActivity> create(
      Provider<FocusCityPresent> mPresenterProvider) {
    return new FocusCityActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FocusCityActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
