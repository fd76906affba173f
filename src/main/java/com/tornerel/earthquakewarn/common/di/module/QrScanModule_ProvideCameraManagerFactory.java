/*
 * Wraps the module's camera-manager method as a Factory. The constructor and create() only store
 * the Application provider. Each get() reads that provider and passes the Application through
 * provideInstance to proxyProvideCameraManager. That method calls
 * QrScanModule.provideCameraManager and rejects a null result.
 */
package com.tornerel.earthquakewarn.common.di.module;

import android.app.Application;

import com.tornerel.earthquakewarn.qr.CameraManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QrScanModule_ProvideCameraManagerFactory implements Factory<CameraManager> {
  private final Provider<Application> applicationProvider;

  public QrScanModule_ProvideCameraManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CameraManager get() {
    return provideInstance(applicationProvider);
  }

  public static CameraManager provideInstance(Provider<Application> applicationProvider) {
    return proxyProvideCameraManager(applicationProvider.get());
  }

  public static QrScanModule_ProvideCameraManagerFactory create(
      Provider<Application> applicationProvider) {
    return new QrScanModule_ProvideCameraManagerFactory(applicationProvider);
  }

  /**
   * Delegates to the module's static method. If the result is null, this throws a
   * NullPointerException with the given message, because this binding is not declared nullable.
   */
  public static CameraManager proxyProvideCameraManager(Application application) {
    return Preconditions.checkNotNull(
        QrScanModule.provideCameraManager(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
