/*
 * Wraps the module's sound-manager method as a Factory. The constructor and create() only keep the
 * Application provider. Each get() reads that provider and hands the Application through
 * provideInstance to proxyProvideSoundManager. That method calls QrScanModule.provideSoundManager
 * and refuses a null result.
 */
package com.tornerel.earthquakewarn.common.di.module;

import android.app.Application;

import com.tornerel.earthquakewarn.qr.SoundVibratorManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QrScanModule_ProvideSoundManagerFactory implements Factory<SoundVibratorManager> {
  private final Provider<Application> applicationProvider;

  public QrScanModule_ProvideSoundManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SoundVibratorManager get() {
    return provideInstance(applicationProvider);
  }

  public static SoundVibratorManager provideInstance(Provider<Application> applicationProvider) {
    return proxyProvideSoundManager(applicationProvider.get());
  }

  public static QrScanModule_ProvideSoundManagerFactory create(
      Provider<Application> applicationProvider) {
    return new QrScanModule_ProvideSoundManagerFactory(applicationProvider);
  }

  /**
   * Calls the module's static method directly. A null result throws a NullPointerException
   * carrying the given message, because the binding is not declared nullable.
   */
  public static SoundVibratorManager proxyProvideSoundManager(Application application) {
    return Preconditions.checkNotNull(
        QrScanModule.provideSoundManager(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
