/*
 * Builds the RxPermissions binding: get() resolves the MainContract.View through the provider, and
 * MainModule.providePermisssion wraps view.getActivity() in a new RxPermissions. The factory keeps
 * only the provider, so each call here creates a fresh RxPermissions.
 */
package com.tornerel.earthquakewarn.mine.di.module;

import com.tornerel.earthquakewarn.mine.mvp.contract.MainContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvidePermisssionFactory implements Factory<RxPermissions> {
  private final Provider<MainContract.View> viewProvider;

  public MainModule_ProvidePermisssionFactory(Provider<MainContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public RxPermissions get() {
    return provideInstance(viewProvider);
  }

  public static RxPermissions provideInstance(Provider<MainContract.View> viewProvider) {
    return proxyProvidePermisssion(viewProvider.get());
  }

  public static MainModule_ProvidePermisssionFactory create(
      Provider<MainContract.View> viewProvider) {
    return new MainModule_ProvidePermisssionFactory(viewProvider);
  }

  public static RxPermissions proxyProvidePermisssion(MainContract.View view) {
    // Fails fast with NullPointerException if the provides method returns null, so injection
    // targets never receive null.
    return Preconditions.checkNotNull(MainModule.providePermisssion(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
