/*
 * Supplies SimulationAdapter by calling SimulationDrillingListModule.provideAdapter, which takes
 * no inputs. The factory is therefore stateless, and create() returns one shared INSTANCE. Each
 * get() builds a new adapter, and a null return would throw NullPointerException.
 */
package com.tornerel.earthquakewarn.mine.di.module;

import com.tornerel.earthquakewarn.mine.mvp.view.adapter.SimulationAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SimulationDrillingListModule_ProvideAdapterFactory implements Factory<SimulationAdapter> {
  private static final SimulationDrillingListModule_ProvideAdapterFactory INSTANCE = new SimulationDrillingListModule_ProvideAdapterFactory();

  @Override
  public SimulationAdapter get() {
    return provideInstance();
  }

  public static SimulationAdapter provideInstance() {
    return proxyProvideAdapter();
  }

  public static SimulationDrillingListModule_ProvideAdapterFactory create() {
    return INSTANCE;
  }

  public static SimulationAdapter proxyProvideAdapter() {
    return Preconditions.checkNotNull(SimulationDrillingListModule.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
