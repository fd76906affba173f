/*
 * Supplies the Activity binding: get() and provideInstance fetch a NoDisturbContract.View from the
 * provider and pass it to NoDisturbModule.provideActivity, which returns view.getActivity(). The
 * provider is the only state, so each call repeats the lookup.
 */
package com.tornerel.earthquakewarn.mine.di.module;

import android.app.Activity;

import com.tornerel.earthquakewarn.mine.mvp.contract.NoDisturbContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NoDisturbModule_ProvideActivityFactory implements Factory<Activity> {
  private final Provider<NoDisturbContract.View> viewProvider;

  public NoDisturbModule_ProvideActivityFactory(Provider<NoDisturbContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public Activity get() {
    return provideInstance(viewProvider);
  }

  public static Activity provideInstance(Provider<NoDisturbContract.View> viewProvider) {
    return proxyProvideActivity(viewProvider.get());
  }

  public static NoDisturbModule_ProvideActivityFactory create(
      Provider<NoDisturbContract.View> viewProvider) {
    return new NoDisturbModule_ProvideActivityFactory(viewProvider);
  }

  /**
   * Rejects a null activity with a NullPointerException carrying this message, so injection
   * targets never get null.
   */
  public static Activity proxyProvideActivity(NoDisturbContract.View view) {
    return Preconditions.checkNotNull(NoDisturbModule.provideActivity(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
