/*
 * Exposes BulletinInfoModule's share model as a Factory. create always returns one shared factory
 * object, and each get calls the module method again through provideInstance and the proxy method.
 * Any caching is left to the caller's wrapper.
 */
package com.tornerel.earthquakewarn.earthquakereport.di.module;

import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BulletinInfoModule_ProvideWechatShareModelFactory implements Factory<WechatShareModel> {
  @Override
  public WechatShareModel get() {
    return provideInstance();
  }

  public static WechatShareModel provideInstance() {
    return proxyProvideWechatShareModel();
  }

  public static BulletinInfoModule_ProvideWechatShareModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WechatShareModel proxyProvideWechatShareModel() {
    // Turns a null result from the module into a NullPointerException carrying the given message.
    return Preconditions.checkNotNull(BulletinInfoModule.provideWechatShareModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  // The single factory is built only when create is first called, and class initialization makes
  // that construction thread-safe.
  private static final class InstanceHolder {
    private static final BulletinInfoModule_ProvideWechatShareModelFactory INSTANCE = new BulletinInfoModule_ProvideWechatShareModelFactory();
  }
}
