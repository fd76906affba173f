/*
 * Dagger factory for the followed-cities screen's RxPermissions: get() reads the view from
 * viewProvider, passes it to FocusCityModule.providePermisssion, and rejects a null result.
 */
package com.tornerel.earthquakewarn.mine.di.module;

import com.tornerel.earthquakewarn.mine.mvp.contract.FocusCityContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FocusCityModule_ProvidePermisssionFactory implements Factory<RxPermissions> {
  /**
   * Asked for the view on every get(); the factory keeps no helper, so caching one per activity is
   * the component's job.
   */
  private final Provider<FocusCityContract.View> viewProvider;

  public FocusCityModule_ProvidePermisssionFactory(Provider<FocusCityContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public RxPermissions get() {
    return provideInstance(viewProvider);
  }

  public static RxPermissions provideInstance(Provider<FocusCityContract.View> viewProvider) {
    return proxyProvidePermisssion(viewProvider.get());
  }

  public static FocusCityModule_ProvidePermisssionFactory create(
      Provider<FocusCityContract.View> viewProvider) {
    return new FocusCityModule_ProvidePermisssionFactory(viewProvider);
  }

  public static RxPermissions proxyProvidePermisssion(FocusCityContract.View view) {
    // Turns a null from the module method into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        FocusCityModule.providePermisssion(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
