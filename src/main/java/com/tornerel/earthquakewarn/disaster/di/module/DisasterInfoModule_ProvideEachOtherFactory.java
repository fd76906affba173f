/*
 * Dagger factory for the EachOther record. It holds a Provider for the view and resolves it on
 * every get(), then passes the view to DisasterInfoModule.provideEachOther. create() makes a new
 * factory for each provider, because it carries that dependency.
 */
package com.tornerel.earthquakewarn.disaster.di.module;

import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterInfoContract;
import com.tornerel.earthquakewarn.disaster.mvp.model.bean.EachOther;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisasterInfoModule_ProvideEachOtherFactory implements Factory<EachOther> {
  /**
   * Kept as a Provider so the view is looked up at get() time rather than at construction.
   */
  private final Provider<DisasterInfoContract.View> viewProvider;

  public DisasterInfoModule_ProvideEachOtherFactory(Provider<DisasterInfoContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public EachOther get() {
    return provideInstance(viewProvider);
  }

  public static EachOther provideInstance(Provider<DisasterInfoContract.View> viewProvider) {
    // Each get() reads the intent extra again, and scoping alone decides whether the result is
    // cached.
    return proxyProvideEachOther(viewProvider.get());
  }

  public static DisasterInfoModule_ProvideEachOtherFactory create(
      Provider<DisasterInfoContract.View> viewProvider) {
    return new DisasterInfoModule_ProvideEachOtherFactory(viewProvider);
  }

  public static EachOther proxyProvideEachOther(DisasterInfoContract.View view) {
    // Throws with this message when the intent lacks the "info" extra, because provideEachOther
    // then returns null.
    return Preconditions.checkNotNull(DisasterInfoModule.provideEachOther(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
