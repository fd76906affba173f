/*
 * Dagger factory for the instructions list screen's Activity: get() asks viewProvider for the view
 * and returns InstructionsListModule.provideActivity's result once it is checked non-null.
 */
package com.tornerel.earthquakewarn.mine.di.module;

import android.app.Activity;

import com.tornerel.earthquakewarn.mine.mvp.contract.InstructionsListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InstructionsListModule_ProvideActivityFactory implements Factory<Activity> {
  /**
   * Called on every get(); the factory holds no Activity, so one instance per activity comes from
   * the component's scope.
   */
  private final Provider<InstructionsListContract.View> viewProvider;

  public InstructionsListModule_ProvideActivityFactory(
      Provider<InstructionsListContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public Activity get() {
    return provideInstance(viewProvider);
  }

  public static Activity provideInstance(Provider<InstructionsListContract.View> viewProvider) {
    return proxyProvideActivity(viewProvider.get());
  }

  public static InstructionsListModule_ProvideActivityFactory create(
      Provider<InstructionsListContract.View> viewProvider) {
    return new InstructionsListModule_ProvideActivityFactory(viewProvider);
  }

  public static Activity proxyProvideActivity(InstructionsListContract.View view) {
    // A view returning a null activity makes this throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        InstructionsListModule.provideActivity(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
