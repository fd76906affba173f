/*
 * Yields the early-warning screen's Context. get() fetches the View from viewProvider, and
 * proxyProvideContext passes it to EarlywarningModule.provideContext, rejecting a null result.
 */
package com.tornerel.earthquakewarn.earthquakewarn.di.module;

import android.content.Context;

import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlywarningContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EarlywarningModule_ProvideContextFactory implements Factory<Context> {
    /**
     * Consulted on each get(). No Context is kept here, so every call asks the View again.
     */
    private final Provider<EarlywarningContract.View> viewProvider;

    public EarlywarningModule_ProvideContextFactory(Provider<EarlywarningContract.View> viewProvider) {
        this.viewProvider = viewProvider;
    }

    public Context get() {
        return provideInstance(viewProvider);
    }

    public static Context provideInstance(Provider<EarlywarningContract.View> viewProvider) {
        return proxyProvideContext(viewProvider.get());
    }

    public static EarlywarningModule_ProvideContextFactory create(Provider<EarlywarningContract.View> viewProvider) {
        return new EarlywarningModule_ProvideContextFactory(viewProvider);
    }

    /**
     * Callable with a View directly. A null Context from the View makes checkNotNull throw
     * NullPointerException with this message.
     */
    public static Context proxyProvideContext(EarlywarningContract.View view) {
        return Preconditions.checkNotNull(EarlywarningModule.provideContext(view), "Cannot return null from a non-@Nullable @Provides method");
    }
}
