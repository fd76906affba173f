/*
 * Dagger Factory for FirstAidModel over a Provider of the repository manager. get() routes through
 * the static provideInstance, which takes a manager from the provider and constructs a new model
 * on each call. create makes a factory from a provider, and newFirstAidModel constructs directly
 * from a manager.
 */
package com.tornerel.earthquakewarn.disaster.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirstAidModel_Factory implements Factory<FirstAidModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public FirstAidModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public FirstAidModel get() {
        return provideInstance(repositoryManagerProvider);
    }

    public static FirstAidModel provideInstance(
            Provider<IRepositoryManager> repositoryManagerProvider) {
        return new FirstAidModel(repositoryManagerProvider.get());
    }

    public static FirstAidModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider) {
        return new FirstAidModel_Factory(repositoryManagerProvider);
    }

    public static FirstAidModel newFirstAidModel(IRepositoryManager repositoryManager) {
        return new FirstAidModel(repositoryManager);
    }
}
