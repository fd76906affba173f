/*
 * Creates PhotoPreviewPresenter objects on request. The constructor and create() only store the
 * view provider. Each get() calls provideInstance, which reads the view from that provider and
 * constructs a new presenter. No model is involved, because the presenter takes only its view.
 */
package com.tornerel.earthquakewarn.common.mvp.present;

import com.tornerel.earthquakewarn.common.mvp.contract.PhotoPreviewContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoPreviewPresenter_Factory implements Factory<PhotoPreviewPresenter> {
  private final Provider<PhotoPreviewContract.View> rootViewProvider;

  public PhotoPreviewPresenter_Factory(Provider<PhotoPreviewContract.View> rootViewProvider) {
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public PhotoPreviewPresenter get() {
    return provideInstance(rootViewProvider);
  }

  public static PhotoPreviewPresenter provideInstance(
      Provider<PhotoPreviewContract.View> rootViewProvider) {
    return new PhotoPreviewPresenter(rootViewProvider.get());
  }

  public static PhotoPreviewPresenter_Factory create(
      Provider<PhotoPreviewContract.View> rootViewProvider) {
    return new PhotoPreviewPresenter_Factory(rootViewProvider);
  }

  /**
   * Builds a presenter straight from a view the caller already holds, bypassing any provider.
   */
  public static PhotoPreviewPresenter newPhotoPreviewPresenter(PhotoPreviewContract.View rootView) {
    return new PhotoPreviewPresenter(rootView);
  }
}
