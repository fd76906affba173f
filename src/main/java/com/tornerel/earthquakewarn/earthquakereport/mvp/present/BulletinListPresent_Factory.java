/*
 * Dagger factory that builds BulletinListPresent. Each instance is constructed from the model and
 * view providers, and then its error handler and list adapter fields are filled through
 * BulletinListPresent_MembersInjector. A static path builds with the constructor only.
 */
package com.tornerel.earthquakewarn.earthquakereport.mvp.present;

import com.tornerel.earthquakewarn.earthquakereport.mvp.contract.BulletinListContract;
import com.tornerel.earthquakewarn.earthquakereport.mvp.view.adapter.BulletinListAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BulletinListPresent_Factory implements Factory<BulletinListPresent> {
    private final Provider<BulletinListContract.Model> modelProvider;

    private final Provider<BulletinListContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

    private final Provider<BulletinListAdapter> mAdapterProvider;

    public BulletinListPresent_Factory(
            Provider<BulletinListContract.Model> modelProvider,
            Provider<BulletinListContract.View> rootViewProvider,
            Provider<RxErrorHandler> mRxErrorHandlerProvider,
            Provider<BulletinListAdapter> mAdapterProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
        this.mAdapterProvider = mAdapterProvider;
    }

    @Override
    public BulletinListPresent get() {
        // Every call fetches each dependency from its provider again, so the result depends on how
        // the providers are scoped.
        return provideInstance(modelProvider, rootViewProvider, mRxErrorHandlerProvider, mAdapterProvider);
    }

    public static BulletinListPresent provideInstance(
            Provider<BulletinListContract.Model> modelProvider,
            Provider<BulletinListContract.View> rootViewProvider,
            Provider<RxErrorHandler> mRxErrorHandlerProvider,
            Provider<BulletinListAdapter> mAdapterProvider) {
        // Construction comes first, and the two field setters run right after it, before the
        // instance is returned.
        BulletinListPresent instance = new BulletinListPresent(modelProvider.get(), rootViewProvider.get());
        BulletinListPresent_MembersInjector.injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
        BulletinListPresent_MembersInjector.injectMAdapter(instance, mAdapterProvider.get());
        return instance;
    }

    public static BulletinListPresent_Factory create(
            Provider<BulletinListContract.Model> modelProvider,
            Provider<BulletinListContract.View> rootViewProvider,
            Provider<RxErrorHandler> mRxErrorHandlerProvider,
            Provider<BulletinListAdapter> mAdapterProvider) {
        return new BulletinListPresent_Factory(modelProvider, rootViewProvider, mRxErrorHandlerProvider, mAdapterProvider);
    }

    /**
     * Leaves mRxErrorHandler and mAdapter null, so loadData would fail until they are injected.
     */
    public static BulletinListPresent newBulletinListPresent(BulletinListContract.Model model, BulletinListContract.View rootView) {
        return new BulletinListPresent(model, rootView);
    }
}
