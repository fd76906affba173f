/*
 * Implements WebComponent: the builder gathers the WebContract view and the AppComponent, and
 * build checks that both are present. The constructor then creates a view provider and a
 * DoubleCheck-memoised WebPresent provider. Each inject call on the same component puts that
 * single lazily created presenter into the activity's mPresenter.
 */
package com.tornerel.earthquakewarn.common.di.component;

import com.tornerel.earthquakewarn.common.mvp.contract.WebContract;
import com.tornerel.earthquakewarn.common.mvp.present.WebPresent;
import com.tornerel.earthquakewarn.common.mvp.present.WebPresent_Factory;
import com.tornerel.earthquakewarn.common.mvp.view.activity.WebActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWebComponent implements WebComponent {
  private Provider<WebContract.View> viewProvider;

  private Provider<WebPresent> webPresentProvider;

  private DaggerWebComponent(Builder builder) {
    initialize(builder);
  }

  public static WebComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.viewProvider = InstanceFactory.create(builder.view);
    // The presenter is made from the bound view on the first get() and reused after that.
    this.webPresentProvider = DoubleCheck.provider(WebPresent_Factory.create(viewProvider));
  }

  @Override
  public void inject(WebActivity activity) {
    injectWebActivity(activity);
  }

  private WebActivity injectWebActivity(WebActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, webPresentProvider.get());
    return instance;
  }

  private static final class Builder implements WebComponent.Builder {
    private WebContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(WebContract.View view) {
      // A null view fails here rather than in build.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appCompent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public WebComponent build() {
      // The missing AppComponent is reported before a missing view.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            WebContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerWebComponent(this);
    }
  }
}
