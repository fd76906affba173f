/*
 * Supplies RxPermissions for the simulation drilling list. The provider yields a
 * SimulationDrillingListContract.View on each get(), and
 * SimulationDrillingListModule.providePermisssion casts the view's activity to FragmentActivity
 * and wraps it. Nothing is cached, so every call creates a new RxPermissions.
 */
package com.tornerel.earthquakewarn.mine.di.module;

import com.tornerel.earthquakewarn.mine.mvp.contract.SimulationDrillingListContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SimulationDrillingListModule_ProvidePermisssionFactory implements Factory<RxPermissions> {
  private final Provider<SimulationDrillingListContract.View> viewProvider;

  public SimulationDrillingListModule_ProvidePermisssionFactory(
      Provider<SimulationDrillingListContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public RxPermissions get() {
    return provideInstance(viewProvider);
  }

  public static RxPermissions provideInstance(
      Provider<SimulationDrillingListContract.View> viewProvider) {
    // The view is resolved here rather than in the constructor, so a ClassCastException from an
    // activity that is not a FragmentActivity surfaces at this call, not when the factory is
    // created.
    return proxyProvidePermisssion(viewProvider.get());
  }

  public static SimulationDrillingListModule_ProvidePermisssionFactory create(
      Provider<SimulationDrillingListContract.View> viewProvider) {
    return new SimulationDrillingListModule_ProvidePermisssionFactory(viewProvider);
  }

  public static RxPermissions proxyProvidePermisssion(SimulationDrillingListContract.View view) {
    return Preconditions.checkNotNull(SimulationDrillingListModule.providePermisssion(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
