/*
 * Dagger Factory that creates NaturalDisasterModel from a Provider of the repository manager.
 * get() defers to the static provideInstance, which obtains a manager from the provider and
 * constructs a new model every time. create wraps a provider in a factory, and
 * newNaturalDisasterModel builds the model from an already available manager.
 */
package com.tornerel.earthquakewarn.disaster.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NaturalDisasterModel_Factory implements Factory<NaturalDisasterModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public NaturalDisasterModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public NaturalDisasterModel get() {
        return provideInstance(repositoryManagerProvider);
    }

    public static NaturalDisasterModel provideInstance(
            Provider<IRepositoryManager> repositoryManagerProvider) {
        return new NaturalDisasterModel(repositoryManagerProvider.get());
    }

    public static NaturalDisasterModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider) {
        return new NaturalDisasterModel_Factory(repositoryManagerProvider);
    }

    public static NaturalDisasterModel newNaturalDisasterModel(IRepositoryManager repositoryManager) {
        return new NaturalDisasterModel(repositoryManager);
    }
}
