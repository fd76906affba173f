/*
 * Dagger Factory for SimulationDrillingListModel. It holds the Provider of IRepositoryManager
 * given at creation and, on each get(), pulls a manager from it and constructs a new model. The
 * static create and newSimulationDrillingListModel methods build the factory or the model
 * directly.
 */
package com.tornerel.earthquakewarn.mine.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimulationDrillingListModel_Factory implements Factory<SimulationDrillingListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public SimulationDrillingListModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public SimulationDrillingListModel get() {
    return provideInstance(repositoryManagerProvider);
  }

  public static SimulationDrillingListModel provideInstance(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    // The provider is queried here, not when the factory is created. Each model therefore gets
    // whatever manager the provider returns at this moment.
    return new SimulationDrillingListModel(repositoryManagerProvider.get());
  }

  public static SimulationDrillingListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SimulationDrillingListModel_Factory(repositoryManagerProvider);
  }

  public static SimulationDrillingListModel newSimulationDrillingListModel(
      IRepositoryManager repositoryManager) {
    return new SimulationDrillingListModel(repositoryManager);
  }
}
