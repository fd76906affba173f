/*
 * Dagger Factory that builds DisasterReportedModel from a Provider of the repository manager.
 * get() goes through the static provideInstance, which asks the provider for a manager and calls
 * the constructor, so each get() yields a new model. create wraps a provider in a factory, and
 * newDisasterReportedModel skips the provider when a manager is already at hand.
 */
package com.tornerel.earthquakewarn.disaster.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DisasterReportedModel_Factory implements Factory<DisasterReportedModel> {
    private final Provider<IRepositoryManager> repositoryManagerProvider;

    public DisasterReportedModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
        this.repositoryManagerProvider = repositoryManagerProvider;
    }

    @Override
    public DisasterReportedModel get() {
        return provideInstance(repositoryManagerProvider);
    }

    public static DisasterReportedModel provideInstance(
            Provider<IRepositoryManager> repositoryManagerProvider) {
        return new DisasterReportedModel(repositoryManagerProvider.get());
    }

    public static DisasterReportedModel_Factory create(
            Provider<IRepositoryManager> repositoryManagerProvider) {
        return new DisasterReportedModel_Factory(repositoryManagerProvider);
    }

    public static DisasterReportedModel newDisasterReportedModel(
            IRepositoryManager repositoryManager) {
        return new DisasterReportedModel(repositoryManager);
    }
}
