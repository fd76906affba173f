/*
 * Supplies the Earlywarning carried by the early-warning activity's launching Intent. get()
 * resolves the View, and proxyProvideEarlyWarn calls EarlywarningModule.provideEarlyWarn and
 * rejects null.
 */
package com.tornerel.earthquakewarn.earthquakewarn.di.module;

import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlywarningContract;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.bean.Earlywarning;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EarlywarningModule_ProvideEarlyWarnFactory implements Factory<Earlywarning> {
    /**
     * Asked on every get(). Nothing is cached here, so each call reads the Intent extra again.
     */
    private final Provider<EarlywarningContract.View> viewProvider;

    public EarlywarningModule_ProvideEarlyWarnFactory(Provider<EarlywarningContract.View> viewProvider) {
        this.viewProvider = viewProvider;
    }

    public Earlywarning get() {
        return provideInstance(viewProvider);
    }

    public static Earlywarning provideInstance(Provider<EarlywarningContract.View> viewProvider) {
        return proxyProvideEarlyWarn(viewProvider.get());
    }

    public static EarlywarningModule_ProvideEarlyWarnFactory create(Provider<EarlywarningContract.View> viewProvider) {
        return new EarlywarningModule_ProvideEarlyWarnFactory(viewProvider);
    }

    /**
     * With no "earlywarn" extra, the module returns null and this check throws
     * NullPointerException, so injection fails instead of delivering null.
     */
    public static Earlywarning proxyProvideEarlyWarn(EarlywarningContract.View view) {
        return Preconditions.checkNotNull(EarlywarningModule.provideEarlyWarn(view), "Cannot return null from a non-@Nullable @Provides method");
    }
}
