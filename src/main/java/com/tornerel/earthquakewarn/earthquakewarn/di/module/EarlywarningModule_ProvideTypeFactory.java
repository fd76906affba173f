/*
 * Supplies the early-warning activity's integer "type" extra, passing the View from viewProvider
 * to EarlywarningModule.provideType.
 */
package com.tornerel.earthquakewarn.earthquakewarn.di.module;

import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlywarningContract;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Declared with Integer because the factory interface needs an object type. The int is boxed on
 * return.
 */
public final class EarlywarningModule_ProvideTypeFactory implements Factory<Integer> {
    private final Provider<EarlywarningContract.View> viewProvider;

    public EarlywarningModule_ProvideTypeFactory(Provider<EarlywarningContract.View> viewProvider) {
        this.viewProvider = viewProvider;
    }

    public Integer get() {
        return provideInstance(viewProvider);
    }

    public static Integer provideInstance(Provider<EarlywarningContract.View> viewProvider) {
        return proxyProvideType(viewProvider.get());
    }

    public static EarlywarningModule_ProvideTypeFactory create(Provider<EarlywarningContract.View> viewProvider) {
        return new EarlywarningModule_ProvideTypeFactory(viewProvider);
    }

    /**
     * No null check is needed here because an int cannot be null. An absent extra comes back as 0.
     */
    public static int proxyProvideType(EarlywarningContract.View view) {
        return EarlywarningModule.provideType(view);
    }
}
