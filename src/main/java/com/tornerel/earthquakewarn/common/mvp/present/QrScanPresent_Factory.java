/*
 * Builds QrScanPresent objects from five providers. The model and view go to the constructor. The
 * sound manager, camera manager and error handler are then set through
 * QrScanPresent_MembersInjector's static setters. Each get() reads all five providers and returns
 * a new, fully populated presenter, so whether collaborators are shared depends on the providers
 * given to create() or the constructor. newQrScanPresent skips the field setters entirely.
 */
package com.tornerel.earthquakewarn.common.mvp.present;

import com.tornerel.earthquakewarn.common.mvp.contract.QrScanContract;
import com.tornerel.earthquakewarn.qr.CameraManager;
import com.tornerel.earthquakewarn.qr.SoundVibratorManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class QrScanPresent_Factory implements Factory<QrScanPresent> {
  /**
   * The stored providers are not read until get() or provideInstance runs.
   */
  private final Provider<QrScanContract.Model> modelProvider;

  private final Provider<QrScanContract.View> rootViewProvider;

  private final Provider<SoundVibratorManager> mSoundManagerProvider;

  private final Provider<CameraManager> mCameraManagerProvider;

  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  public QrScanPresent_Factory(
      Provider<QrScanContract.Model> modelProvider,
      Provider<QrScanContract.View> rootViewProvider,
      Provider<SoundVibratorManager> mSoundManagerProvider,
      Provider<CameraManager> mCameraManagerProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mSoundManagerProvider = mSoundManagerProvider;
    this.mCameraManagerProvider = mCameraManagerProvider;
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
  }

  @Override
  public QrScanPresent get() {
    return provideInstance(
        modelProvider,
        rootViewProvider,
        mSoundManagerProvider,
        mCameraManagerProvider,
        mRxErrorHandlerProvider);
  }

  public static QrScanPresent provideInstance(
      Provider<QrScanContract.Model> modelProvider,
      Provider<QrScanContract.View> rootViewProvider,
      Provider<SoundVibratorManager> mSoundManagerProvider,
      Provider<CameraManager> mCameraManagerProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider) {
    // Construction comes first because the three setters need an existing instance. Until they
    // run, the presenter's injected fields are null.
    QrScanPresent instance = new QrScanPresent(modelProvider.get(), rootViewProvider.get());
    QrScanPresent_MembersInjector.injectMSoundManager(instance, mSoundManagerProvider.get());
    QrScanPresent_MembersInjector.injectMCameraManager(instance, mCameraManagerProvider.get());
    // The order among the three setters does not matter, as each only assigns its own field.
    QrScanPresent_MembersInjector.injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
    return instance;
  }

  public static QrScanPresent_Factory create(
      Provider<QrScanContract.Model> modelProvider,
      Provider<QrScanContract.View> rootViewProvider,
      Provider<SoundVibratorManager> mSoundManagerProvider,
      Provider<CameraManager> mCameraManagerProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider) {
    return new QrScanPresent_Factory(
        modelProvider,
        rootViewProvider,
        mSoundManagerProvider,
        mCameraManagerProvider,
        mRxErrorHandlerProvider);
  }

  /**
   * Returns a presenter with only the model and view set. Its camera, sound and error-handler
   * fields stay null until they are injected separately, and oncreate dereferences two of them.
   */
  public static QrScanPresent newQrScanPresent(
      QrScanContract.Model model, QrScanContract.View rootView) {
    return new QrScanPresent(model, rootView);
  }
}
