/*
 * Gives the splash screen its presenter, built from the view alone. The Builder requires both the
 * view and AppComponent before build succeeds. initialize reads only the view, so no repository
 * manager or error handler provider is created here. The presenter is cached, one per component.
 */
package com.tornerel.earthquakewarn.mine.di.component;

import com.tornerel.earthquakewarn.mine.mvp.contract.SplashContract;
import com.tornerel.earthquakewarn.mine.mvp.present.SplashPresent;
import com.tornerel.earthquakewarn.mine.mvp.present.SplashPresent_Factory;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.SplashActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSplashComponent implements SplashComponent {
  private Provider<SplashContract.View> viewProvider;

  private Provider<SplashPresent> splashPresentProvider;

  private DaggerSplashComponent(Builder builder) {

    initialize(builder);
  }

  public static SplashComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements SplashComponent.Builder {
    private SplashContract.View view;

    private AppComponent appComponent;

    @Override
    public SplashComponent build() {
      // Throws IllegalStateException when component or view was never set; the setters already
      // refuse null with NullPointerException.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(SplashContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashComponent(this);
    }

    @Override
    public Builder view(SplashContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder component(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private void initialize(final Builder builder) {
    this.viewProvider = InstanceFactory.create(builder.view);
    // The factory captures viewProvider, so viewProvider must be assigned first. DoubleCheck makes
    // the first get build the presenter and later gets return it.
    this.splashPresentProvider =
        DoubleCheck.provider(SplashPresent_Factory.create(viewProvider));
  }

  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    // Hands the base activity the cached presenter; repeated injections through one component
    // share it.
    BaseActivity_MembersInjector.injectMPresenter(instance, splashPresentProvider.get());
    return instance;
  }
}
