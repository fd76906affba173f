/*
 * Supplies the info activity's integer "type" extra as a boxed Integer, going from get() through
 * the View provider to the module's provideType.
 */
package com.tornerel.earthquakewarn.earthquakewarn.di.module;

import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlywarningInfoContract;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Typed as Integer because the factory interface needs an object type. The int from
 * proxyProvideType is boxed on return.
 */
public final class EarlywarningInfoModule_ProvideTypeFactory implements Factory<Integer> {
    private final Provider<EarlywarningInfoContract.View> viewProvider;

    public EarlywarningInfoModule_ProvideTypeFactory(Provider<EarlywarningInfoContract.View> viewProvider) {
        this.viewProvider = viewProvider;
    }

    public Integer get() {
        return provideInstance(viewProvider);
    }

    public static Integer provideInstance(Provider<EarlywarningInfoContract.View> viewProvider) {
        return proxyProvideType(viewProvider.get());
    }

    public static EarlywarningInfoModule_ProvideTypeFactory create(Provider<EarlywarningInfoContract.View> viewProvider) {
        return new EarlywarningInfoModule_ProvideTypeFactory(viewProvider);
    }

    /**
     * No null check is needed because an int cannot be null. A missing extra yields 0, the default
     * given to getIntExtra.
     */
    public static int proxyProvideType(EarlywarningInfoContract.View view) {
        return EarlywarningInfoModule.provideType(view);
    }
}
