/*
 * Gives DisasterEachOtherActivity its presenter: each injectMembers call takes one presenter from
 * the provider and passes it, with the activity, to BaseActivity_MembersInjector.injectMPresenter.
 * Whether that presenter is new or shared depends on the provider's scope.
 */
package com.tornerel.earthquakewarn.disaster.mvp.view.activity;

import com.tornerel.earthquakewarn.disaster.mvp.present.DisasterEachOtherPresent;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisasterEachOtherActivity_MembersInjector implements MembersInjector<DisasterEachOtherActivity> {
  private final Provider<DisasterEachOtherPresent> mPresenterProvider;

  public DisasterEachOtherActivity_MembersInjector(
      Provider<DisasterEachOtherPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory equal to calling the constructor; the injector holds no state beyond the
   * provider.
   */
  public static MembersInjector<DisasterEachOtherActivity> create(
      Provider<DisasterEachOtherPresent> mPresenterProvider) {
    return new DisasterEachOtherActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DisasterEachOtherActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
