/*
 * Dagger factory for FirstAidAdapter with no dependencies, so create() hands back the single
 * static INSTANCE. get() passes through provideInstance to FirstAidModule.provideAdapter.
 */
package com.tornerel.earthquakewarn.disaster.di.module;

import com.tornerel.earthquakewarn.disaster.mvp.view.adapter.FirstAidAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirstAidModule_ProvideAdapterFactory implements Factory<FirstAidAdapter> {
  private static final FirstAidModule_ProvideAdapterFactory INSTANCE = new FirstAidModule_ProvideAdapterFactory();

  @Override
  public FirstAidAdapter get() {
    return provideInstance();
  }

  public static FirstAidAdapter provideInstance() {
    return proxyProvideAdapter();
  }

  public static FirstAidModule_ProvideAdapterFactory create() {
    return INSTANCE;
  }

  public static FirstAidAdapter proxyProvideAdapter() {
    // A new adapter per call; a null result throws with this message.
    return Preconditions.checkNotNull(FirstAidModule.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
