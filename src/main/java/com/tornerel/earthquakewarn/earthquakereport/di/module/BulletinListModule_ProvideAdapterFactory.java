/*
 * Turns BulletinListModule.provideAdapter into a Factory. create stores the view provider, and
 * each get reads the view from it and calls the module method, yielding a new adapter every time.
 * DaggerBulletinListComponent wraps this factory in DoubleCheck, which is what limits the adapter
 * to one per component.
 */
package com.tornerel.earthquakewarn.earthquakereport.di.module;

import com.tornerel.earthquakewarn.earthquakereport.mvp.contract.BulletinListContract;
import com.tornerel.earthquakewarn.earthquakereport.mvp.view.adapter.BulletinListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BulletinListModule_ProvideAdapterFactory implements Factory<BulletinListAdapter> {
  private final Provider<BulletinListContract.View> viewProvider;

  public BulletinListModule_ProvideAdapterFactory(Provider<BulletinListContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public BulletinListAdapter get() {
    return provideInstance(viewProvider);
  }

  public static BulletinListAdapter provideInstance(Provider<BulletinListContract.View> viewProvider) {
    // The view is read at get time, not at create time.
    return proxyProvideAdapter(viewProvider.get());
  }

  public static BulletinListModule_ProvideAdapterFactory create(Provider<BulletinListContract.View> viewProvider) {
    return new BulletinListModule_ProvideAdapterFactory(viewProvider);
  }

  // Static entry point that needs no provider. A null adapter from the module method becomes a
  // NullPointerException with the given message.
  public static BulletinListAdapter proxyProvideAdapter(BulletinListContract.View view) {
    return Preconditions.checkNotNull(BulletinListModule.provideAdapter(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
