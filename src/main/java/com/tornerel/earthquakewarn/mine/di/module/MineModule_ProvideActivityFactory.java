/*
 * Supplies the Activity binding for the Mine screen: get() resolves a MineContract.View from the
 * stored provider and hands it to MineModule.provideActivity, which returns view.getActivity().
 * The factory caches nothing. A null activity ends in NullPointerException rather than an injected
 * null.
 */
package com.tornerel.earthquakewarn.mine.di.module;

import android.app.Activity;

import com.tornerel.earthquakewarn.mine.mvp.contract.MineContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MineModule_ProvideActivityFactory implements Factory<Activity> {
  private final Provider<MineContract.View> viewProvider;

  public MineModule_ProvideActivityFactory(Provider<MineContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public Activity get() {
    return provideInstance(viewProvider);
  }

  public static Activity provideInstance(Provider<MineContract.View> viewProvider) {
    return proxyProvideActivity(viewProvider.get());
  }

  public static MineModule_ProvideActivityFactory create(
      Provider<MineContract.View> viewProvider) {
    return new MineModule_ProvideActivityFactory(viewProvider);
  }

  /**
   * Static entry point for callers that already hold a view.
   */
  public static Activity proxyProvideActivity(MineContract.View view) {
    return Preconditions.checkNotNull(MineModule.provideActivity(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
