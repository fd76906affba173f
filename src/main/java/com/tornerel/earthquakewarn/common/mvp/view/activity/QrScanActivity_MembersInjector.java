/*
 * Injects a QrScanPresent into a QrScanActivity. It takes a value from the provider on each
 * injectMembers call and stores it through the base activity's presenter injector. create is a
 * factory equal to the constructor; injection must happen before the activity touches mPresenter.
 */
package com.tornerel.earthquakewarn.common.mvp.view.activity;

import com.tornerel.earthquakewarn.common.mvp.present.QrScanPresent;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QrScanActivity_MembersInjector implements MembersInjector<QrScanActivity> {
  private final Provider<QrScanPresent> mPresenterProvider;

  public QrScanActivity_MembersInjector(Provider<QrScanPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QrScanActivity> create(Provider<QrScanPresent> mPresenterProvider) {
    return new QrScanActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QrScanActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
