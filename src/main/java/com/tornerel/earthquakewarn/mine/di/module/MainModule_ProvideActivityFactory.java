/*
 * Supplies the FragmentActivity binding by pulling a MainContract.View from the stored provider
 * and passing it to MainModule.provideActivity, which returns view.getActivity(). Nothing is
 * cached here, so each get() calls the provider and getActivity again. A null activity throws
 * NullPointerException instead of being injected.
 */
package com.tornerel.earthquakewarn.mine.di.module;

import androidx.fragment.app.FragmentActivity;

import com.tornerel.earthquakewarn.mine.mvp.contract.MainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideActivityFactory implements Factory<FragmentActivity> {
  private final Provider<MainContract.View> viewProvider;

  public MainModule_ProvideActivityFactory(Provider<MainContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public FragmentActivity get() {
    return provideInstance(viewProvider);
  }

  public static FragmentActivity provideInstance(Provider<MainContract.View> viewProvider) {
    return proxyProvideActivity(viewProvider.get());
  }

  public static MainModule_ProvideActivityFactory create(
      Provider<MainContract.View> viewProvider) {
    return new MainModule_ProvideActivityFactory(viewProvider);
  }

  /**
   * Static entry point for a caller that already holds a view, bypassing the provider.
   */
  public static FragmentActivity proxyProvideActivity(MainContract.View view) {
    return Preconditions.checkNotNull(MainModule.provideActivity(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
