/*
 * Supplies the List<Simulation> binding from SimulationDrillingListModule.provideDataList. With no
 * dependencies, the factory keeps a single static INSTANCE that create() returns. Each get()
 * yields a new empty ArrayList, not a shared one, and a null return throws NullPointerException.
 */
package com.tornerel.earthquakewarn.mine.di.module;

import com.tornerel.earthquakewarn.mine.mvp.model.bean.Simulation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class SimulationDrillingListModule_ProvideDataListFactory implements Factory<List<Simulation>> {
  private static final SimulationDrillingListModule_ProvideDataListFactory INSTANCE = new SimulationDrillingListModule_ProvideDataListFactory();

  @Override
  public List<Simulation> get() {
    return provideInstance();
  }

  public static List<Simulation> provideInstance() {
    return proxyProvideDataList();
  }

  public static SimulationDrillingListModule_ProvideDataListFactory create() {
    return INSTANCE;
  }

  public static List<Simulation> proxyProvideDataList() {
    return Preconditions.checkNotNull(SimulationDrillingListModule.provideDataList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
