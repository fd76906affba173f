/*
 * Dagger factory for the complaint adapter; it holds no state, so one shared INSTANCE serves every
 * create() call, and get() calls ComplainModule.provideAdapter through a null check.
 */
package com.tornerel.earthquakewarn.mine.di.module;

import com.tornerel.earthquakewarn.mine.mvp.view.adapter.ComplainAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ComplainModule_ProvideAdapterFactory implements Factory<ComplainAdapter> {
  private static final ComplainModule_ProvideAdapterFactory INSTANCE = new ComplainModule_ProvideAdapterFactory();

  @Override
  public ComplainAdapter get() {
    return provideInstance();
  }

  public static ComplainAdapter provideInstance() {
    return proxyProvideAdapter();
  }

  public static ComplainModule_ProvideAdapterFactory create() {
    return INSTANCE;
  }

  public static ComplainAdapter proxyProvideAdapter() {
    // Each call builds a new adapter; reuse per activity comes from the component's scope.
    return Preconditions.checkNotNull(
        ComplainModule.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
