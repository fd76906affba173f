/*
 * Injects a DisasterPreventionActivity by taking one presenter from the provider and handing it to
 * the base activity's injector, which sets mPresenter.
 */
package com.tornerel.earthquakewarn.disaster.mvp.view.activity;

import com.tornerel.earthquakewarn.disaster.mvp.present.DisasterPreventionPresent;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisasterPreventionActivity_MembersInjector
    implements MembersInjector<DisasterPreventionActivity> {
  /**
   * Asked once for each injectMembers call.
   */
  private final Provider<DisasterPreventionPresent> mPresenterProvider;

  public DisasterPreventionActivity_MembersInjector(
      Provider<DisasterPreventionPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DisasterPreventionActivity> create(
      Provider<DisasterPreventionPresent> mPresenterProvider) {
    return new DisasterPreventionActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DisasterPreventionActivity instance) {
    // Assignment is delegated to the base class injector, because mPresenter is declared in
    // BaseActivity.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
