/*
 * Supplies the share model to injection. Both get() and provideInstance() route through
 * proxyProvideWechatShareModel, which calls the module's static method and rejects a null result.
 * The factory needs no inputs, so one shared factory serves every caller.
 */
package com.tornerel.earthquakewarn.earthquakewarn.di.module;

import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EarlyInfoModule_ProvideWechatShareModelFactory
        implements Factory<WechatShareModel> {
    /**
     * The factory holds no state, so create() hands out this single instance.
     */
    private static final EarlyInfoModule_ProvideWechatShareModelFactory INSTANCE = new EarlyInfoModule_ProvideWechatShareModelFactory();

    @Override
    public WechatShareModel get() {
        return provideInstance();
    }

    public static WechatShareModel provideInstance() {
        return proxyProvideWechatShareModel();
    }

    public static EarlyInfoModule_ProvideWechatShareModelFactory create() {
        return INSTANCE;
    }

    /**
     * Each call builds a fresh model. Preconditions.checkNotNull throws NullPointerException with
     * the given message if the module returns null.
     */
    public static WechatShareModel proxyProvideWechatShareModel() {
        return Preconditions.checkNotNull(
                EarlyInfoModule.provideWechatShareModel(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
