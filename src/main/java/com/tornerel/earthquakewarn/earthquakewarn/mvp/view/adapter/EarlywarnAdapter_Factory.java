package com.tornerel.earthquakewarn.earthquakewarn.mvp.view.adapter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EarlywarnAdapter_Factory implements Factory<EarlywarnAdapter> {
  private final Provider<Context> contextProvider;

  public EarlywarnAdapter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EarlywarnAdapter get() {
    return provideInstance(contextProvider);
  }

  public static EarlywarnAdapter provideInstance(Provider<Context> contextProvider) {
    return new EarlywarnAdapter(contextProvider.get());
  }

  public static EarlywarnAdapter_Factory create(Provider<Context> contextProvider) {
    return new EarlywarnAdapter_Factory(contextProvider);
  }

  /**
   * Builds an adapter directly from a context, bypassing the provider.
   */
  public static EarlywarnAdapter newEarlywarnAdapter(Context context) {
    return new EarlywarnAdapter(context);
  }
}
