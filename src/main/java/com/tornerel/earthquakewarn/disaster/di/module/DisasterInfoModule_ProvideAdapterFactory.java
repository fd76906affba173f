/*
 * Dagger factory for DisasterInfoAdapter that needs no inputs, so one stateless INSTANCE serves
 * every create() call. get() runs through provideInstance and proxyProvideAdapter down to the
 * module method.
 */
package com.tornerel.earthquakewarn.disaster.di.module;

import com.tornerel.earthquakewarn.disaster.mvp.view.adapter.DisasterInfoAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisasterInfoModule_ProvideAdapterFactory implements Factory<DisasterInfoAdapter> {
  private static final DisasterInfoModule_ProvideAdapterFactory INSTANCE = new DisasterInfoModule_ProvideAdapterFactory();

  @Override
  public DisasterInfoAdapter get() {
    return provideInstance();
  }

  public static DisasterInfoAdapter provideInstance() {
    return proxyProvideAdapter();
  }

  public static DisasterInfoModule_ProvideAdapterFactory create() {
    return INSTANCE;
  }

  public static DisasterInfoAdapter proxyProvideAdapter() {
    // Each call builds a new adapter. A null return throws with the quoted message.
    return Preconditions.checkNotNull(DisasterInfoModule.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
