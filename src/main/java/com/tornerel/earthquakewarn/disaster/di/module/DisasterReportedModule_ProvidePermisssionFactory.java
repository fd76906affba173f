/*
 * Dagger factory for RxPermissions on the DisasterReported screen. It stores the view Provider,
 * resolves it at each get(), and passes the view to DisasterReportedModule.providePermisssion.
 * That method wraps the view's activity.
 */
package com.tornerel.earthquakewarn.disaster.di.module;

import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterReportedContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisasterReportedModule_ProvidePermisssionFactory implements Factory<RxPermissions> {
  /**
   * View provider read at get() time, so the activity must exist when permissions are first
   * requested.
   */
  private final Provider<DisasterReportedContract.View> viewProvider;

  public DisasterReportedModule_ProvidePermisssionFactory(
      Provider<DisasterReportedContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public RxPermissions get() {
    return provideInstance(viewProvider);
  }

  public static RxPermissions provideInstance(Provider<DisasterReportedContract.View> viewProvider) {
    // Each call creates a new RxPermissions, and the module's @ActivityScope limits it to one per
    // activity.
    return proxyProvidePermisssion(viewProvider.get());
  }

  public static DisasterReportedModule_ProvidePermisssionFactory create(
      Provider<DisasterReportedContract.View> viewProvider) {
    return new DisasterReportedModule_ProvidePermisssionFactory(viewProvider);
  }

  public static RxPermissions proxyProvidePermisssion(DisasterReportedContract.View view) {
    // Turns a null result into an exception carrying this message rather than injecting null.
    return Preconditions.checkNotNull(DisasterReportedModule.providePermisssion(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
