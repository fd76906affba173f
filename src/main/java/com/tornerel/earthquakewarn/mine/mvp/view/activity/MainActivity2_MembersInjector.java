/*
 * Fills MainActivity2's injected fields from two providers. injectMembers writes a presenter into
 * the base activity's field, then into mainPresent, then sets mRxPermissions. The static inject
 * methods each assign a single field directly.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.activity;

import com.tornerel.earthquakewarn.mine.mvp.present.MainPresent;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity2_MembersInjector implements MembersInjector<MainActivity2> {
  private final Provider<MainPresent> mPresenterAndMainPresentProvider;

  private final Provider<RxPermissions> mRxPermissionsProvider;

  public MainActivity2_MembersInjector(Provider<MainPresent> mPresenterAndMainPresentProvider,
      Provider<RxPermissions> mRxPermissionsProvider) {
    this.mPresenterAndMainPresentProvider = mPresenterAndMainPresentProvider;
    this.mRxPermissionsProvider = mRxPermissionsProvider;
  }

  public static MembersInjector<MainActivity2> create(
      Provider<MainPresent> mPresenterAndMainPresentProvider,
      Provider<RxPermissions> mRxPermissionsProvider) {
    return new MainActivity2_MembersInjector(
        mPresenterAndMainPresentProvider, mRxPermissionsProvider);
  }

  @Override
  public void injectMembers(MainActivity2 instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterAndMainPresentProvider.get());
    // get() is called separately for each presenter field, so whether mPresenter and mainPresent
    // are the same object depends on the provider's scope.
    injectMainPresent(instance, mPresenterAndMainPresentProvider.get());
    injectMRxPermissions(instance, mRxPermissionsProvider.get());
  }

  public static void injectMainPresent(MainActivity2 instance, MainPresent mainPresent) {
    instance.mainPresent = mainPresent;
  }

  public static void injectMRxPermissions(MainActivity2 instance,
      RxPermissions mRxPermissions) {
    instance.mRxPermissions = mRxPermissions;
  }
}
