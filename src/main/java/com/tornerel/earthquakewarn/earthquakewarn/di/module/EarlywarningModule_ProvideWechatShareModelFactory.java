/*
 * Dagger factory for WechatShareModel that needs no inputs, so create hands every caller the same
 * shared stateless instance. Each get goes straight to the static
 * EarlywarningModule.provideWechatShareModel and rejects a null result.
 */
package com.tornerel.earthquakewarn.earthquakewarn.di.module;

import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EarlywarningModule_ProvideWechatShareModelFactory implements Factory<WechatShareModel> {
  private static final EarlywarningModule_ProvideWechatShareModelFactory INSTANCE = new EarlywarningModule_ProvideWechatShareModelFactory();

  @Override
  public WechatShareModel get() {
    return provideInstance();
  }

  public static WechatShareModel provideInstance() {
    return proxyProvideWechatShareModel();
  }

  public static EarlywarningModule_ProvideWechatShareModelFactory create() {
    return INSTANCE;
  }

  public static WechatShareModel proxyProvideWechatShareModel() {
    // A null from the module throws here instead of reaching the caller.
    return Preconditions.checkNotNull(
        EarlywarningModule.provideWechatShareModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
