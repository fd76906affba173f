/*
 * Implements PhotoPreviewComponent from a builder that holds the bound view and the AppComponent.
 * build refuses to run unless both were supplied, and the constructor wires the providers once.
 * The presenter provider is memoised by DoubleCheck, so each inject call on one component instance
 * gets the same PhotoPreviewPresenter, created lazily from the bound view on first use. inject
 * stores that presenter in the activity's mPresenter through BaseActivity_MembersInjector.
 */
package com.tornerel.earthquakewarn.common.di.component;

import com.tornerel.earthquakewarn.common.mvp.contract.PhotoPreviewContract;
import com.tornerel.earthquakewarn.common.mvp.present.PhotoPreviewPresenter;
import com.tornerel.earthquakewarn.common.mvp.present.PhotoPreviewPresenter_Factory;
import com.tornerel.earthquakewarn.common.mvp.view.activity.PhotoPreviewActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPhotoPreviewComponent implements PhotoPreviewComponent {
  private Provider<PhotoPreviewContract.View> viewProvider;

  private Provider<PhotoPreviewPresenter> photoPreviewPresenterProvider;

  private DaggerPhotoPreviewComponent(Builder builder) {
    initialize(builder);
  }

  public static PhotoPreviewComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Wraps the single view instance passed to the builder so the presenter factory can ask for
    // it.
    this.viewProvider = InstanceFactory.create(builder.view);
    // DoubleCheck builds the presenter at most once per component and then returns the cached
    // object.
    this.photoPreviewPresenterProvider =
        DoubleCheck.provider(PhotoPreviewPresenter_Factory.create(viewProvider));
  }

  @Override
  public void inject(PhotoPreviewActivity activity) {
    injectPhotoPreviewActivity(activity);
  }

  private PhotoPreviewActivity injectPhotoPreviewActivity(PhotoPreviewActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, photoPreviewPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements PhotoPreviewComponent.Builder {
    private PhotoPreviewContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(PhotoPreviewContract.View view) {
      // checkNotNull fails at once on null, so the null check in build only fires when view() was
      // never called.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appCompent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public PhotoPreviewComponent build() {
      // AppComponent is checked first, so if both values are missing the error names AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            PhotoPreviewContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerPhotoPreviewComponent(this);
    }
  }
}
