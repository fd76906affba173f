/*
 * Supplies BulletinInfoActivity with its presenter: the constructor or create keeps a Provider,
 * and each injectMembers call takes one presenter from it and hands it to the base activity's
 * injectMPresenter. No other member of the activity is injected here.
 */
package com.tornerel.earthquakewarn.earthquakereport.mvp.view.activity;

import com.tornerel.earthquakewarn.earthquakereport.mvp.present.BulletinInfoPresent;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BulletinInfoActivity_MembersInjector implements MembersInjector<BulletinInfoActivity> {
  private final Provider<BulletinInfoPresent> mPresenterProvider;

  public BulletinInfoActivity_MembersInjector(Provider<BulletinInfoPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BulletinInfoActivity> create(
      Provider<BulletinInfoPresent> mPresenterProvider) {
    return new BulletinInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BulletinInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
