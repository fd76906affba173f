/*
 * Builds BulletinListAdapter instances for injection. get() takes a Context from the provider on
 * every call and constructs a new adapter from it. create() wraps a provider, and
 * newBulletinListAdapter() builds an adapter from a Context given directly.
 */
package com.tornerel.earthquakewarn.earthquakereport.mvp.view.adapter;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BulletinListAdapter_Factory implements Factory<BulletinListAdapter> {
  private final Provider<Context> contextProvider;

  public BulletinListAdapter_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BulletinListAdapter get() {
    return provideInstance(contextProvider);
  }

  public static BulletinListAdapter provideInstance(Provider<Context> contextProvider) {
    // No instance is cached here, so each call asks the provider again and returns a new adapter.
    return new BulletinListAdapter(contextProvider.get());
  }

  public static BulletinListAdapter_Factory create(Provider<Context> contextProvider) {
    return new BulletinListAdapter_Factory(contextProvider);
  }

  public static BulletinListAdapter newBulletinListAdapter(Context context) {
    return new BulletinListAdapter(context);
  }
}
