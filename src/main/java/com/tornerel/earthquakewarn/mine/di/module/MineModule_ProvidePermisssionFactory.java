/*
 * Produces RxPermissions for the Mine screen. On every get() it resolves a MineContract.View from
 * the provider and passes it to MineModule.providePermisssion, which wraps the view's activity. No
 * instance is kept here, so each call yields a new RxPermissions, and a null result throws
 * NullPointerException.
 */
package com.tornerel.earthquakewarn.mine.di.module;

import com.tornerel.earthquakewarn.mine.mvp.contract.MineContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MineModule_ProvidePermisssionFactory implements Factory<RxPermissions> {
  /**
   * Stored as a provider rather than a view, so the view is looked up at get() time and not at
   * construction.
   */
  private final Provider<MineContract.View> viewProvider;

  public MineModule_ProvidePermisssionFactory(Provider<MineContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public RxPermissions get() {
    return provideInstance(viewProvider);
  }

  public static RxPermissions provideInstance(Provider<MineContract.View> viewProvider) {
    return proxyProvidePermisssion(viewProvider.get());
  }

  public static MineModule_ProvidePermisssionFactory create(
      Provider<MineContract.View> viewProvider) {
    return new MineModule_ProvidePermisssionFactory(viewProvider);
  }

  public static RxPermissions proxyProvidePermisssion(MineContract.View view) {
    return Preconditions.checkNotNull(MineModule.providePermisssion(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
