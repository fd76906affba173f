/*
 * Fills the three field-injected collaborators of QrScanPresent. An instance holds three
 * providers, and injectMembers pulls one value from each and assigns it. The static inject methods
 * each make a single direct assignment, and QrScanPresent_Factory calls them right after
 * construction. The target fields have package access, so this class must share the presenter's
 * package for those assignments to compile.
 */
package com.tornerel.earthquakewarn.common.mvp.present;

import com.tornerel.earthquakewarn.qr.CameraManager;
import com.tornerel.earthquakewarn.qr.SoundVibratorManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class QrScanPresent_MembersInjector implements MembersInjector<QrScanPresent> {
  private final Provider<SoundVibratorManager> mSoundManagerProvider;

  private final Provider<CameraManager> mCameraManagerProvider;

  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  public QrScanPresent_MembersInjector(
      Provider<SoundVibratorManager> mSoundManagerProvider,
      Provider<CameraManager> mCameraManagerProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider) {
    this.mSoundManagerProvider = mSoundManagerProvider;
    this.mCameraManagerProvider = mCameraManagerProvider;
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
  }

  public static MembersInjector<QrScanPresent> create(
      Provider<SoundVibratorManager> mSoundManagerProvider,
      Provider<CameraManager> mCameraManagerProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider) {
    return new QrScanPresent_MembersInjector(
        mSoundManagerProvider, mCameraManagerProvider, mRxErrorHandlerProvider);
  }

  /**
   * Reads each provider on every call. Injecting the same presenter twice can therefore replace
   * its collaborators with new objects, depending on what the providers return.
   */
  @Override
  public void injectMembers(QrScanPresent instance) {
    injectMSoundManager(instance, mSoundManagerProvider.get());
    injectMCameraManager(instance, mCameraManagerProvider.get());
    injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
  }

  /**
   * Assigns without a null check, so a null argument leaves the field null.
   */
  public static void injectMSoundManager(
      QrScanPresent instance, SoundVibratorManager mSoundManager) {
    instance.mSoundManager = mSoundManager;
  }

  public static void injectMCameraManager(
      QrScanPresent instance, CameraManager mCameraManager) {
    instance.mCameraManager = mCameraManager;
  }

  public static void injectMRxErrorHandler(
      QrScanPresent instance, RxErrorHandler mRxErrorHandler) {
    instance.mRxErrorHandler = mRxErrorHandler;
  }
}
