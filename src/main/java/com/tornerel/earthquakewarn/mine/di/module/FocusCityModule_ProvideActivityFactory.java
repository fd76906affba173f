/*
 * Dagger factory for the followed-cities screen's Activity: get() obtains the view from
 * viewProvider and returns FocusCityModule.provideActivity's result after a null check.
 */
package com.tornerel.earthquakewarn.mine.di.module;

import android.app.Activity;

import com.tornerel.earthquakewarn.mine.mvp.contract.FocusCityContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FocusCityModule_ProvideActivityFactory implements Factory<Activity> {
  /**
   * Consulted on each get(); since this class caches nothing, reuse of the Activity depends on the
   * component's scope.
   */
  private final Provider<FocusCityContract.View> viewProvider;

  public FocusCityModule_ProvideActivityFactory(Provider<FocusCityContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public Activity get() {
    return provideInstance(viewProvider);
  }

  public static Activity provideInstance(Provider<FocusCityContract.View> viewProvider) {
    return proxyProvideActivity(viewProvider.get());
  }

  public static FocusCityModule_ProvideActivityFactory create(
      Provider<FocusCityContract.View> viewProvider) {
    return new FocusCityModule_ProvideActivityFactory(viewProvider);
  }

  public static Activity proxyProvideActivity(FocusCityContract.View view) {
    // A null activity from the view fails here with NullPointerException and this message.
    return Preconditions.checkNotNull(
        FocusCityModule.provideActivity(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
