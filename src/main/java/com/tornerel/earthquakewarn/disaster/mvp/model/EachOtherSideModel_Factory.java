/*
 * Dagger Factory that produces EachOtherSideModel from a Provider of the repository manager. get()
 * calls the static provideInstance, which fetches a manager from the provider and constructs a new
 * model each time. create wraps a provider in a new factory, and newEachOtherSideModel builds the
 * model directly from an existing manager.
 */
package com.tornerel.earthquakewarn.disaster.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EachOtherSideModel_Factory implements Factory<EachOtherSideModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public EachOtherSideModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public EachOtherSideModel get() {
        return provideInstance(repositoryManagerProvider);
    }

    public static EachOtherSideModel provideInstance(
            Provider<IRepositoryManager> repositoryManagerProvider) {
        return new EachOtherSideModel(repositoryManagerProvider.get());
    }

    public static EachOtherSideModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider) {
        return new EachOtherSideModel_Factory(repositoryManagerProvider);
    }

    public static EachOtherSideModel newEachOtherSideModel(IRepositoryManager repositoryManager) {
        return new EachOtherSideModel(repositoryManager);
    }
}
