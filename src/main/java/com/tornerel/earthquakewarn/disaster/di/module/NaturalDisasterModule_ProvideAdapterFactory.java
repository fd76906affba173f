/*
 * Supplies the natural-disaster list adapter to dependency injection: get calls provideInstance,
 * which calls proxyProvideAdapter, which asks NaturalDisasterModule.provideAdapter for the adapter
 * and refuses a null result.
 */
package com.tornerel.earthquakewarn.disaster.di.module;

import com.tornerel.earthquakewarn.disaster.mvp.view.adapter.NaturalDisasterAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NaturalDisasterModule_ProvideAdapterFactory implements Factory<NaturalDisasterAdapter> {
  /**
   * The factory holds no state, so this one instance serves every caller and create always returns
   * it.
   */
  private static final NaturalDisasterModule_ProvideAdapterFactory INSTANCE = new NaturalDisasterModule_ProvideAdapterFactory();

  @Override
  public NaturalDisasterAdapter get() {
    return provideInstance();
  }

  public static NaturalDisasterAdapter provideInstance() {
    return proxyProvideAdapter();
  }

  public static NaturalDisasterModule_ProvideAdapterFactory create() {
    return INSTANCE;
  }

  public static NaturalDisasterAdapter proxyProvideAdapter() {
    return Preconditions.checkNotNull(
        NaturalDisasterModule.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
