/*
 * Builds EarlyListAdapter for Dagger. get() takes a Context and an Earlywarning from the stored
 * providers and constructs a new adapter from them. The static helpers create the factory, or
 * create the adapter directly from values the caller already holds.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.view.adapter;

import android.content.Context;

import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.bean.Earlywarning;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EarlyListAdapter_Factory implements Factory<EarlyListAdapter> {
  private final Provider<Context> contextProvider;

  private final Provider<Earlywarning> earlywarningProvider;

  public EarlyListAdapter_Factory(
      Provider<Context> contextProvider, Provider<Earlywarning> earlywarningProvider) {
    this.contextProvider = contextProvider;
    this.earlywarningProvider = earlywarningProvider;
  }

  @Override
  public EarlyListAdapter get() {
    return provideInstance(contextProvider, earlywarningProvider);
  }

  public static EarlyListAdapter provideInstance(
      Provider<Context> contextProvider, Provider<Earlywarning> earlywarningProvider) {
    // Nothing is cached here: every call asks both providers again and returns a new adapter.
    return new EarlyListAdapter(contextProvider.get(), earlywarningProvider.get());
  }

  public static EarlyListAdapter_Factory create(
      Provider<Context> contextProvider, Provider<Earlywarning> earlywarningProvider) {
    return new EarlyListAdapter_Factory(contextProvider, earlywarningProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold the context and the warning.
   */
  public static EarlyListAdapter newEarlyListAdapter(Context context, Earlywarning earlywarning) {
    return new EarlyListAdapter(context, earlywarning);
  }
}
