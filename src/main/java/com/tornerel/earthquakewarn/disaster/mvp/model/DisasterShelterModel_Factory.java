/*
 * Dagger Factory for DisasterShelterModel, holding a Provider of the repository manager. get()
 * delegates to the static provideInstance, which pulls a manager from the provider and constructs
 * a new model on every call. create builds the factory from a provider, and
 * newDisasterShelterModel constructs the model straight from a manager instance.
 */
package com.tornerel.earthquakewarn.disaster.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DisasterShelterModel_Factory implements Factory<DisasterShelterModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public DisasterShelterModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public DisasterShelterModel get() {
        return provideInstance(repositoryManagerProvider);
    }

    public static DisasterShelterModel provideInstance(
            Provider<IRepositoryManager> repositoryManagerProvider) {
        return new DisasterShelterModel(repositoryManagerProvider.get());
    }

    public static DisasterShelterModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider) {
        return new DisasterShelterModel_Factory(repositoryManagerProvider);
    }

    public static DisasterShelterModel newDisasterShelterModel(IRepositoryManager repositoryManager) {
        return new DisasterShelterModel(repositoryManager);
    }
}
