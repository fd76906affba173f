/*
 * Supplies the info screen's share model. Both get() and provideInstance() lead to
 * proxyProvideWechatShareModel, which calls the module's static method and checks the result for
 * null.
 */
package com.tornerel.earthquakewarn.earthquakewarn.di.module;

import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EarlywarningInfoModule_ProvideWechatShareModelFactory
        implements Factory<WechatShareModel>{
    /**
     * The factory takes no providers and keeps no state, so create() returns this one shared
     * instance.
     */
    private static final EarlywarningInfoModule_ProvideWechatShareModelFactory INSTANCE = new EarlywarningInfoModule_ProvideWechatShareModelFactory();

    @Override
    public WechatShareModel get() {
        return provideInstance();
    }

    public static WechatShareModel provideInstance() {
        return proxyProvideWechatShareModel();
    }

    public static EarlywarningInfoModule_ProvideWechatShareModelFactory create() {
        return INSTANCE;
    }

    /**
     * Every call builds a new model here, and this class keeps none of them.
     */
    public static WechatShareModel proxyProvideWechatShareModel() {
        return Preconditions.checkNotNull(
                EarlywarningInfoModule.provideWechatShareModel(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
