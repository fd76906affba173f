/*
 * Yields the Context for the early-warning info screen. get() passes the View taken from
 * viewProvider to proxyProvideContext, which calls EarlywarningInfoModule.provideContext and
 * throws if it returns null.
 */
package com.tornerel.earthquakewarn.earthquakewarn.di.module;

import android.content.Context;

import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlywarningInfoContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EarlywarningInfoModule_ProvideContextFactory implements Factory<Context> {
    /**
     * Asked for the View on every get(). This factory keeps no result, so each call asks the View
     * again.
     */
    private final Provider<EarlywarningInfoContract.View> viewProvider;

    public EarlywarningInfoModule_ProvideContextFactory(Provider<EarlywarningInfoContract.View> viewProvider) {
        this.viewProvider = viewProvider;
    }

    public Context get() {
        return provideInstance(viewProvider);
    }

    public static Context provideInstance(Provider<EarlywarningInfoContract.View> viewProvider) {
        return proxyProvideContext(viewProvider.get());
    }

    public static EarlywarningInfoModule_ProvideContextFactory create(Provider<EarlywarningInfoContract.View> viewProvider) {
        return new EarlywarningInfoModule_ProvideContextFactory(viewProvider);
    }

    /**
     * Can be called with a View directly, without a factory instance. A null Context ends in a
     * NullPointerException carrying the given message.
     */
    public static Context proxyProvideContext(EarlywarningInfoContract.View view) {
        return Preconditions.checkNotNull(EarlywarningInfoModule.provideContext(view), "Cannot return null from a non-@Nullable @Provides method");
    }
}
