/*
 * Produces the list screen's EarlywarnAdapter. get() resolves the View through viewProvider, then
 * proxyProvideAdapter passes it to EarlywarningListModule.provideAdapter and throws if the result
 * is null.
 */
package com.tornerel.earthquakewarn.earthquakewarn.di.module;

import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlywarningListContract;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.view.adapter.EarlywarnAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EarlywarningListModule_ProvideAdapterFactory implements Factory<EarlywarnAdapter> {
    /**
     * Queried on every get(). This factory stores no adapter, so each call builds a new one.
     */
    private final Provider<EarlywarningListContract.View> viewProvider;

    public EarlywarningListModule_ProvideAdapterFactory(Provider<EarlywarningListContract.View> viewProvider) {
        this.viewProvider = viewProvider;
    }

    public EarlywarnAdapter get() {
        return provideInstance(viewProvider);
    }

    public static EarlywarnAdapter provideInstance(Provider<EarlywarningListContract.View> viewProvider) {
        return proxyProvideAdapter(viewProvider.get());
    }

    public static EarlywarningListModule_ProvideAdapterFactory create(Provider<EarlywarningListContract.View> viewProvider) {
        return new EarlywarningListModule_ProvideAdapterFactory(viewProvider);
    }

    /**
     * Usable directly with a View. The adapter is constructed from view.getContext(), and a null
     * return ends in NullPointerException with the given message.
     */
    public static EarlywarnAdapter proxyProvideAdapter(EarlywarningListContract.View view) {
        return Preconditions.checkNotNull(EarlywarningListModule.provideAdapter(view), "Cannot return null from a non-@Nullable @Provides method");
    }
}
