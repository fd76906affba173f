/*
 * Injects only the presenter into EqScopeActivity, going through the base activity's injector.
 * create is a static factory equivalent to the constructor.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.activity;

import com.tornerel.earthquakewarn.mine.mvp.present.EqScopePresent;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EqScopeActivity_MembersInjector implements MembersInjector<EqScopeActivity> {
  private final Provider<EqScopePresent> mPresenterProvider;

  public EqScopeActivity_MembersInjector(Provider<EqScopePresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EqScopeActivity> create(
      Provider<EqScopePresent> mPresenterProvider) {
    return new EqScopeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EqScopeActivity instance) {
    // The provider's get runs once per call, so its scoping decides whether the presenter instance
    // is shared or new.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
