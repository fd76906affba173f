/*
 * Dagger factory that supplies WarnMedia. On each get it asks the Context provider for a context
 * and hands it to EarlywarningModule.provideWarnMedia. Nothing is cached here, so every get builds
 * through the module again, and any scoping comes from whatever wraps this factory.
 */
package com.tornerel.earthquakewarn.earthquakewarn.di.module;

import android.content.Context;

import com.tornerel.earthquakewarn.base.utils.warn.WarnMedia;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EarlywarningModule_ProvideWarnMediaFactory implements Factory<WarnMedia> {
  private final Provider<Context> mContextProvider;

  public EarlywarningModule_ProvideWarnMediaFactory(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  @Override
  public WarnMedia get() {
    return provideInstance(mContextProvider);
  }

  public static WarnMedia provideInstance(Provider<Context> mContextProvider) {
    return proxyProvideWarnMedia(mContextProvider.get());
  }

  public static EarlywarningModule_ProvideWarnMediaFactory create(
      Provider<Context> mContextProvider) {
    return new EarlywarningModule_ProvideWarnMediaFactory(mContextProvider);
  }

  /**
   * Throws with the given message if the module method returns null, so callers never receive a
   * null WarnMedia.
   */
  public static WarnMedia proxyProvideWarnMedia(Context mContext) {
    return Preconditions.checkNotNull(
        EarlywarningModule.provideWarnMedia(mContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
