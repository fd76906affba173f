/*
 * Injects a presenter into a PhotoPreviewActivity. The provider is stored once at construction.
 * Each injectMembers call then asks the provider for a presenter and passes it to
 * BaseActivity_MembersInjector.injectMPresenter, which places it on the activity's base class.
 */
package com.tornerel.earthquakewarn.common.mvp.view.activity;

import com.tornerel.earthquakewarn.common.mvp.present.PhotoPreviewPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoPreviewActivity_MembersInjector implements
		MembersInjector<PhotoPreviewActivity> {
  private final Provider<PhotoPreviewPresenter> mPresenterProvider;

  public PhotoPreviewActivity_MembersInjector(
      Provider<PhotoPreviewPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PhotoPreviewActivity> create(
      Provider<PhotoPreviewPresenter> mPresenterProvider) {
    return new PhotoPreviewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PhotoPreviewActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
