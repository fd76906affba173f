/*
 * Dagger factory for EachOtherAdapter that takes no inputs, so create() always returns one static
 * INSTANCE. get() forwards to EachOtherSideModule.provideAdapter behind a null check.
 */
package com.tornerel.earthquakewarn.disaster.di.module;

import com.tornerel.earthquakewarn.disaster.mvp.view.adapter.EachOtherAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EachOtherSideModule_ProvideAdapterFactory implements Factory<EachOtherAdapter> {
  private static final EachOtherSideModule_ProvideAdapterFactory INSTANCE = new EachOtherSideModule_ProvideAdapterFactory();

  @Override
  public EachOtherAdapter get() {
    return provideInstance();
  }

  public static EachOtherAdapter provideInstance() {
    return proxyProvideAdapter();
  }

  public static EachOtherSideModule_ProvideAdapterFactory create() {
    return INSTANCE;
  }

  public static EachOtherAdapter proxyProvideAdapter() {
    // Builds a new adapter per call, and any null return throws with the given message.
    return Preconditions.checkNotNull(EachOtherSideModule.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
