/*
 * Builds a WarnMedia for the info screen. get() takes a Context from mContextProvider, passes it
 * to proxyProvideWarnMedia, and returns the module's new WarnMedia after a null check.
 */
package com.tornerel.earthquakewarn.earthquakewarn.di.module;

import android.content.Context;

import com.tornerel.earthquakewarn.base.utils.warn.WarnMedia;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EarlywarningInfoModule_ProvideWarnMediaFactory implements Factory<WarnMedia> {
    /**
     * Fed by the module's Context provider, so the Context comes from the View. Each get() asks
     * for it again.
     */
    private final Provider<Context> mContextProvider;

    public EarlywarningInfoModule_ProvideWarnMediaFactory(Provider<Context> mContextProvider) {
        this.mContextProvider = mContextProvider;
    }

    public WarnMedia get() {
        return provideInstance(mContextProvider);
    }

    public static WarnMedia provideInstance(Provider<Context> mContextProvider) {
        return proxyProvideWarnMedia(mContextProvider.get());
    }

    public static EarlywarningInfoModule_ProvideWarnMediaFactory create(Provider<Context> mContextProvider) {
        return new EarlywarningInfoModule_ProvideWarnMediaFactory(mContextProvider);
    }

    /**
     * Each call constructs a new WarnMedia. The check only throws if the module method returned
     * null.
     */
    public static WarnMedia proxyProvideWarnMedia(Context context) {
        return Preconditions.checkNotNull(EarlywarningInfoModule.provideWarnMedia(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
