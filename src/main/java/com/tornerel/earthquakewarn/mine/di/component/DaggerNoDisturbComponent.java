/*
 * Builds the do-not-disturb screen's objects and injects the presenter into its activity. The
 * builder requires both the app-wide component and the view. initialize() then chains the
 * repository manager into the model and the view into the activity, and passes all of them to the
 * presenter. The model, activity and presenter are created once per component through DoubleCheck,
 * while the repository manager and error handler are fetched from the app component on each
 * request.
 */
package com.tornerel.earthquakewarn.mine.di.component;

import android.app.Activity;

import com.tornerel.earthquakewarn.mine.di.module.NoDisturbModule_ProvideActivityFactory;
import com.tornerel.earthquakewarn.mine.mvp.contract.NoDisturbContract;
import com.tornerel.earthquakewarn.mine.mvp.model.NoDisturbModel;
import com.tornerel.earthquakewarn.mine.mvp.model.NoDisturbModel_Factory;
import com.tornerel.earthquakewarn.mine.mvp.present.NoDisturbPresent;
import com.tornerel.earthquakewarn.mine.mvp.present.NoDisturbPresent_Factory;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.NoDisturbActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerNoDisturbComponent implements NoDisturbComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<NoDisturbModel> noDisturbModelProvider;

  private Provider<NoDisturbContract.View> viewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<NoDisturbPresent> noDisturbPresentProvider;

  private DaggerNoDisturbComponent(Builder builder) {

    initialize(builder);
  }

  public static NoDisturbComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order. The presenter provider comes last because its factory
   * takes the model, view, error handler and activity providers, which would still be null if it
   * were built first.
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);

    this.noDisturbModelProvider =
        DoubleCheck.provider(NoDisturbModel_Factory.create(repositoryManagerProvider));

    this.viewProvider = InstanceFactory.create(builder.view);

    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);

    // The Activity is derived from the view provider, so viewProvider must already be set.
    this.provideActivityProvider =
        DoubleCheck.provider(NoDisturbModule_ProvideActivityFactory.create(viewProvider));

    this.noDisturbPresentProvider =
        DoubleCheck.provider(
            NoDisturbPresent_Factory.create(
                (Provider) noDisturbModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                provideActivityProvider));
  }

  @Override
  public void inject(NoDisturbActivity activity) {
    injectNoDisturbActivity(activity);
  }

  /**
   * Only the base class's mPresenter field is injected, and repeated inject() calls on one
   * component hand out the same cached presenter.
   */
  private NoDisturbActivity injectNoDisturbActivity(NoDisturbActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, noDisturbPresentProvider.get());
    return instance;
  }

  /**
   * Both setters reject null immediately. build() then throws IllegalStateException naming
   * whichever input is still unset, checking appComponent before view.
   */
  private static final class Builder implements NoDisturbComponent.Builder {
    private NoDisturbContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(NoDisturbContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appCompent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public NoDisturbComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(NoDisturbContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerNoDisturbComponent(this);
    }
  }

  /**
   * Looks up the repository manager from the app component on every get(), with no caching. A null
   * from the app component becomes a NullPointerException carrying the message below.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same lookup pattern, for the error handler.
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
