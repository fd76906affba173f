/*
 * Dagger factory that gets a RecyclerView.LayoutManager for the DisasterInfo screen. It keeps a
 * view Provider, calls it on each get(), and hands the view to
 * DisasterInfoModule.provideLayoutManager. That method builds a LinearLayoutManager from the
 * view's context.
 */
package com.tornerel.earthquakewarn.disaster.di.module;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterInfoContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisasterInfoModule_ProvideLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  /**
   * Source of the DisasterInfoContract.View; it is queried on every get() instead of being
   * captured once.
   */
  private final Provider<DisasterInfoContract.View> viewProvider;

  public DisasterInfoModule_ProvideLayoutManagerFactory(
      Provider<DisasterInfoContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    return provideInstance(viewProvider);
  }

  public static RecyclerView.LayoutManager provideInstance(Provider<DisasterInfoContract.View> viewProvider) {
    // Unscoped path: each call builds a new LinearLayoutManager, so reuse depends on Dagger's
    // scoping wrapper.
    return proxyProvideLayoutManager(viewProvider.get());
  }

  public static DisasterInfoModule_ProvideLayoutManagerFactory create(
      Provider<DisasterInfoContract.View> viewProvider) {
    return new DisasterInfoModule_ProvideLayoutManagerFactory(viewProvider);
  }

  public static RecyclerView.LayoutManager proxyProvideLayoutManager(DisasterInfoContract.View view) {
    // Wraps the module result in a null check that throws with this message.
    return Preconditions.checkNotNull(DisasterInfoModule.provideLayoutManager(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
