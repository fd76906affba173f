/*
 * Supplies a NoDisturbActivity with its presenter: injectMembers takes a value from the provider
 * on each call and stores it in the mPresenter field through the base activity's injector. create
 * is a static factory that does the same as the constructor.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.activity;

import com.tornerel.earthquakewarn.mine.mvp.present.NoDisturbPresent;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NoDisturbActivity_MembersInjector implements MembersInjector<NoDisturbActivity> {
  private final Provider<NoDisturbPresent> mPresenterProvider;

  public NoDisturbActivity_MembersInjector(Provider<NoDisturbPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NoDisturbActivity> create(
      Provider<NoDisturbPresent> mPresenterProvider) {
    return new NoDisturbActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(NoDisturbActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
