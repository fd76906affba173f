/*
 * Stateless Dagger factory for the instructions list adapter; a single shared INSTANCE is returned
 * by create(), and get() calls InstructionsListModule.provideAdapter through a null check.
 */
package com.tornerel.earthquakewarn.mine.di.module;

import com.tornerel.earthquakewarn.mine.mvp.view.adapter.InstructionsListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InstructionsListModule_ProvideAdapterFactory implements Factory<InstructionsListAdapter> {
  private static final InstructionsListModule_ProvideAdapterFactory INSTANCE = new InstructionsListModule_ProvideAdapterFactory();

  @Override
  public InstructionsListAdapter get() {
    return provideInstance();
  }

  public static InstructionsListAdapter provideInstance() {
    return proxyProvideAdapter();
  }

  public static InstructionsListModule_ProvideAdapterFactory create() {
    return INSTANCE;
  }

  /**
   * Each call makes a new adapter; the same adapter per activity comes from the component's scope,
   * not from this factory.
   */
  public static InstructionsListAdapter proxyProvideAdapter() {
    return Preconditions.checkNotNull(
        InstructionsListModule.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
