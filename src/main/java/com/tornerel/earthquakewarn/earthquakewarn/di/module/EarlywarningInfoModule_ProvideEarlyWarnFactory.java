/*
 * Supplies the Earlywarning taken from the info activity's launching Intent. get() resolves the
 * View through viewProvider and hands it to proxyProvideEarlyWarn, which calls the module and
 * rejects null.
 */
package com.tornerel.earthquakewarn.earthquakewarn.di.module;

import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlywarningInfoContract;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.bean.Earlywarning;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EarlywarningInfoModule_ProvideEarlyWarnFactory implements Factory<Earlywarning> {
    /**
     * Read afresh on each get(). Nothing is cached here, so repeated calls re-read the Intent
     * extra.
     */
    private final Provider<EarlywarningInfoContract.View> viewProvider;

    public EarlywarningInfoModule_ProvideEarlyWarnFactory(Provider<EarlywarningInfoContract.View> viewProvider) {
        this.viewProvider = viewProvider;
    }

    public Earlywarning get() {
        return provideInstance(viewProvider);
    }

    public static Earlywarning provideInstance(Provider<EarlywarningInfoContract.View> viewProvider) {
        return proxyProvideEarlyWarn(viewProvider.get());
    }

    public static EarlywarningInfoModule_ProvideEarlyWarnFactory create(Provider<EarlywarningInfoContract.View> viewProvider) {
        return new EarlywarningInfoModule_ProvideEarlyWarnFactory(viewProvider);
    }

    /**
     * If the Intent carries no "earlywarn" extra, getSerializableExtra gives null and checkNotNull
     * throws NullPointerException here instead of passing null on.
     */
    public static Earlywarning proxyProvideEarlyWarn(EarlywarningInfoContract.View view) {
        return Preconditions.checkNotNull(EarlywarningInfoModule.provideEarlyWarn(view), "Cannot return null from a non-@Nullable @Provides method");
    }
}
