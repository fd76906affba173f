/*
 * Builds BulletinAdapter instances for injection. Each call to get() asks the provider for a
 * Context and constructs a new adapter from it. create() wraps a provider in a factory, and
 * newBulletinAdapter() builds an adapter from a Context passed in directly.
 */
package com.tornerel.earthquakewarn.earthquakereport.mvp.view.adapter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BulletinAdapter_Factory implements Factory<BulletinAdapter> {
  private final Provider<Context> contextProvider;

  public BulletinAdapter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BulletinAdapter get() {
    return provideInstance(contextProvider);
  }

  public static BulletinAdapter provideInstance(Provider<Context> contextProvider) {
    // The provider is queried on every call, so no adapter or context is cached here.
    return new BulletinAdapter(contextProvider.get());
  }

  public static BulletinAdapter_Factory create(Provider<Context> contextProvider) {
    return new BulletinAdapter_Factory(contextProvider);
  }

  public static BulletinAdapter newBulletinAdapter(Context context) {
    return new BulletinAdapter(context);
  }
}
