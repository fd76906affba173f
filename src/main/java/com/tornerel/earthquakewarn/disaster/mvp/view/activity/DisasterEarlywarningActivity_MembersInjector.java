/*
 * Gives DisasterEarlywarningActivity its presenter: each injectMembers call takes one presenter
 * from the provider and passes it, with the activity, to
 * BaseActivity_MembersInjector.injectMPresenter. Whether repeated calls get a new or a shared
 * presenter depends on the provider's scope.
 */
package com.tornerel.earthquakewarn.disaster.mvp.view.activity;

import com.tornerel.earthquakewarn.disaster.mvp.present.DisasterEarlywarningPresent;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisasterEarlywarningActivity_MembersInjector implements MembersInjector<DisasterEarlywarningActivity> {
  private final Provider<DisasterEarlywarningPresent> mPresenterProvider;

  public DisasterEarlywarningActivity_MembersInjector(
      Provider<DisasterEarlywarningPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory equal to calling the constructor; the injector holds no state beyond the
   * provider.
   */
  public static MembersInjector<DisasterEarlywarningActivity> create(
      Provider<DisasterEarlywarningPresent> mPresenterProvider) {
    return new DisasterEarlywarningActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DisasterEarlywarningActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
