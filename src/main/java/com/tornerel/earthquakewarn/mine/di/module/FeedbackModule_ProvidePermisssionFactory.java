/*
 * Dagger factory for the feedback screen's RxPermissions: get() asks viewProvider for the view,
 * calls FeedbackModule.providePermisssion with it, and rejects a null result.
 */
package com.tornerel.earthquakewarn.mine.di.module;

import com.tornerel.earthquakewarn.mine.mvp.contract.FeedbackContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedbackModule_ProvidePermisssionFactory implements Factory<RxPermissions> {
  /**
   * Queried on every get(); the factory stores no RxPermissions, so single-instance behaviour
   * relies on the component's scope.
   */
  private final Provider<FeedbackContract.View> viewProvider;

  public FeedbackModule_ProvidePermisssionFactory(Provider<FeedbackContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public RxPermissions get() {
    return provideInstance(viewProvider);
  }

  public static RxPermissions provideInstance(Provider<FeedbackContract.View> viewProvider) {
    return proxyProvidePermisssion(viewProvider.get());
  }

  public static FeedbackModule_ProvidePermisssionFactory create(
      Provider<FeedbackContract.View> viewProvider) {
    return new FeedbackModule_ProvidePermisssionFactory(viewProvider);
  }

  public static RxPermissions proxyProvidePermisssion(FeedbackContract.View view) {
    // Wraps the module call so a null helper fails fast with NullPointerException and this
    // message.
    return Preconditions.checkNotNull(
        FeedbackModule.providePermisssion(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
