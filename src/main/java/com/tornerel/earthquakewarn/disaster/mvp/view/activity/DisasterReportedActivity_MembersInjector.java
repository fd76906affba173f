/*
 * Injects a DisasterReportedActivity by taking one presenter from the provider and passing it to
 * the base activity's injector, which sets mPresenter.
 */
package com.tornerel.earthquakewarn.disaster.mvp.view.activity;

import com.tornerel.earthquakewarn.disaster.mvp.present.DisasterReportedPresent;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisasterReportedActivity_MembersInjector implements MembersInjector<DisasterReportedActivity> {
  /**
   * Asked for a presenter on each injectMembers call.
   */
  private final Provider<DisasterReportedPresent> mPresenterProvider;

  public DisasterReportedActivity_MembersInjector(
      Provider<DisasterReportedPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DisasterReportedActivity> create(
      Provider<DisasterReportedPresent> mPresenterProvider) {
    return new DisasterReportedActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DisasterReportedActivity instance) {
    // Delegates to the base class injector, because mPresenter is declared in BaseActivity.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
