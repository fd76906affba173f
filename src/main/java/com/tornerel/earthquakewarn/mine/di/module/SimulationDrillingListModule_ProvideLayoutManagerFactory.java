/*
 * Provides the RecyclerView.LayoutManager for the simulation drilling list. get() resolves a
 * SimulationDrillingListContract.View from the provider and passes it to
 * SimulationDrillingListModule.provideLayoutManager, which builds a LinearLayoutManager on the
 * view's activity. The factory stores only the provider, so a new manager is made on each call,
 * and a null result throws NullPointerException.
 */
package com.tornerel.earthquakewarn.mine.di.module;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.mine.mvp.contract.SimulationDrillingListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SimulationDrillingListModule_ProvideLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final Provider<SimulationDrillingListContract.View> viewProvider;

  public SimulationDrillingListModule_ProvideLayoutManagerFactory(
      Provider<SimulationDrillingListContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    return provideInstance(viewProvider);
  }

  public static RecyclerView.LayoutManager provideInstance(
      Provider<SimulationDrillingListContract.View> viewProvider) {
    return proxyProvideLayoutManager(viewProvider.get());
  }

  public static SimulationDrillingListModule_ProvideLayoutManagerFactory create(
      Provider<SimulationDrillingListContract.View> viewProvider) {
    return new SimulationDrillingListModule_ProvideLayoutManagerFactory(viewProvider);
  }

  /**
   * Lets a caller that already holds the view build a manager without going through a provider.
   */
  public static RecyclerView.LayoutManager proxyProvideLayoutManager(
      SimulationDrillingListContract.View view) {
    return Preconditions.checkNotNull(SimulationDrillingListModule.provideLayoutManager(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
