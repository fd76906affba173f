/*
 * Dagger members injector for DisasterShelterFragment. create wraps a presenter provider, and
 * injectMembers takes one presenter from it per call and hands it to the base-fragment injector,
 * which assigns the inherited presenter field.
 */
package com.tornerel.earthquakewarn.disaster.mvp.view.fragment;

import com.tornerel.earthquakewarn.disaster.mvp.present.DisasterShelterPresent;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisasterShelterFragment_MembersInjector implements MembersInjector<DisasterShelterFragment> {
  private final Provider<DisasterShelterPresent> mPresenterProvider;

  public DisasterShelterFragment_MembersInjector(Provider<DisasterShelterPresent> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DisasterShelterFragment> create(
      Provider<DisasterShelterPresent> mPresenterProvider) {
    return new DisasterShelterFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DisasterShelterFragment instance) {
    // Whether get returns a fresh or a shared presenter depends on the binding's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
