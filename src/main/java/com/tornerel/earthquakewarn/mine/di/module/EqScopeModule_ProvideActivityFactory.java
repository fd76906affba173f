/*
 * Dagger factory for the earthquake-scope screen's Activity: get() takes the current view from
 * viewProvider and returns EqScopeModule.provideActivity's result once it is checked non-null.
 */
package com.tornerel.earthquakewarn.mine.di.module;

import android.app.Activity;

import com.tornerel.earthquakewarn.mine.mvp.contract.EqScopeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EqScopeModule_ProvideActivityFactory implements Factory<Activity> {
  /**
   * Holds only the provider; each get() calls it again, and this class keeps no result.
   */
  private final Provider<EqScopeContract.View> viewProvider;

  public EqScopeModule_ProvideActivityFactory(Provider<EqScopeContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public Activity get() {
    return provideInstance(viewProvider);
  }

  public static Activity provideInstance(Provider<EqScopeContract.View> viewProvider) {
    return proxyProvideActivity(viewProvider.get());
  }

  public static EqScopeModule_ProvideActivityFactory create(
      Provider<EqScopeContract.View> viewProvider) {
    return new EqScopeModule_ProvideActivityFactory(viewProvider);
  }

  public static Activity proxyProvideActivity(EqScopeContract.View view) {
    // Throws NullPointerException with this message if the view returns a null activity.
    return Preconditions.checkNotNull(
        EqScopeModule.provideActivity(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
