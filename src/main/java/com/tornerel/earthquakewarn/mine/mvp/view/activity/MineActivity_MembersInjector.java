/*
 * Dagger member injector for MineActivity. injectMembers asks the MinePresent provider twice, once
 * for the base activity's mPresenter and once for mMinePresent. Whether both fields get the same
 * instance therefore depends on the provider's scope.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.activity;

import com.tornerel.earthquakewarn.mine.mvp.present.MinePresent;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineActivity_MembersInjector implements MembersInjector<MineActivity> {
  private final Provider<MinePresent> mMinePresentProvider;

  public MineActivity_MembersInjector(Provider<MinePresent> mMinePresentProvider) {
    this.mMinePresentProvider = mMinePresentProvider;
  }

  public static MembersInjector<MineActivity> create(Provider<MinePresent> mMinePresentProvider) {
    return new MineActivity_MembersInjector(mMinePresentProvider);
  }

  @Override
  public void injectMembers(MineActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mMinePresentProvider.get());
    injectMMinePresent(instance, mMinePresentProvider.get());
  }

  /**
   * Writes the field directly, so mMinePresent must stay non-private for this assignment to
   * compile.
   */
  public static void injectMMinePresent(MineActivity instance, MinePresent mMinePresent) {
    instance.mMinePresent = mMinePresent;
  }
}
