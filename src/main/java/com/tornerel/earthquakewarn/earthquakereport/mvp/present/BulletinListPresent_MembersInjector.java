/*
 * Injects the error handler and the list adapter into BulletinListPresent's package-private
 * fields, using Dagger providers. The factory calls the static setters right after construction.
 * injectMembers serves an instance that already exists and pulls a value from each provider.
 */
package com.tornerel.earthquakewarn.earthquakereport.mvp.present;

import com.tornerel.earthquakewarn.earthquakereport.mvp.view.adapter.BulletinListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({"unchecked", "RedundantCast"})
public final class BulletinListPresent_MembersInjector implements MembersInjector<BulletinListPresent> {
    private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

    private final Provider<BulletinListAdapter> mAdapterProvider;

    public BulletinListPresent_MembersInjector(
            Provider<RxErrorHandler> mRxErrorHandlerProvider, Provider<BulletinListAdapter> mAdapterProvider) {
        this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
        this.mAdapterProvider = mAdapterProvider;
    }

    public static MembersInjector<BulletinListPresent> create(
            Provider<RxErrorHandler> mRxErrorHandlerProvider, Provider<BulletinListAdapter> mAdapterProvider) {
        return new BulletinListPresent_MembersInjector(mRxErrorHandlerProvider, mAdapterProvider);
    }

    @Override
    public void injectMembers(BulletinListPresent instance) {
        // The error handler is injected first and the adapter second, and each one comes fresh
        // from its provider.
        injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
        injectMAdapter(instance, mAdapterProvider.get());
    }

    public static void injectMRxErrorHandler(BulletinListPresent instance, RxErrorHandler mRxErrorHandler) {
        // Direct field assignment, which works only because this class and the presenter share a
        // package.
        instance.mRxErrorHandler = mRxErrorHandler;
    }

    public static void injectMAdapter(BulletinListPresent instance, BulletinListAdapter mAdapter) {
        instance.mAdapter = mAdapter;
    }
}
