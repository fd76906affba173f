/*
 * Assembles the dependencies for a FeedbackActivity. After the builder has received the view and
 * AppComponent, initialize links providers, and inject creates the presenter and stores it as the
 * activity's only injected member. The presenter receives the model, view, error handler, an
 * RxPermissions instance and a DisasterReportedModel. The last two are built by FeedbackModule
 * from the view, and this component hands them to the activity only through the presenter.
 */
package com.tornerel.earthquakewarn.mine.di.component;

import com.tornerel.earthquakewarn.disaster.mvp.model.DisasterReportedModel;
import com.tornerel.earthquakewarn.mine.di.module.FeedbackModule_ProvidePermisssionFactory;
import com.tornerel.earthquakewarn.mine.di.module.FeedbackModule_ProvideReportModelFactory;
import com.tornerel.earthquakewarn.mine.mvp.contract.FeedbackContract;
import com.tornerel.earthquakewarn.mine.mvp.model.FeedbackModel;
import com.tornerel.earthquakewarn.mine.mvp.model.FeedbackModel_Factory;
import com.tornerel.earthquakewarn.mine.mvp.present.FeedbackPresent;
import com.tornerel.earthquakewarn.mine.mvp.present.FeedbackPresent_Factory;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.FeedbackActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerFeedbackComponent implements FeedbackComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<FeedbackModel> feedbackModelProvider;

  private Provider<FeedbackContract.View> viewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private Provider<RxPermissions> providePermisssionProvider;

  private Provider<DisasterReportedModel> provideReportModelProvider;

  private Provider<FeedbackPresent> feedbackPresentProvider;

  private DaggerFeedbackComponent(Builder builder) {

    initialize(builder);
  }

  public static FeedbackComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned in dependency order because each factory stores the provider references
   * passed to create. The presenter factory must come last, after the permission and report-model
   * providers it consumes.
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);

    this.feedbackModelProvider =
        DoubleCheck.provider(FeedbackModel_Factory.create(repositoryManagerProvider));

    this.viewProvider = InstanceFactory.create(builder.view);

    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);

    // Both module providers take the view provider, so they depend on the bound view instance and
    // are cached once per component.
    this.providePermisssionProvider =
        DoubleCheck.provider(FeedbackModule_ProvidePermisssionFactory.create(viewProvider));

    this.provideReportModelProvider =
        DoubleCheck.provider(FeedbackModule_ProvideReportModelFactory.create(viewProvider));

    // Building is deferred until the first get(); the presenter and its cached dependencies are
    // created then, and the cached results are reused afterwards.
    this.feedbackPresentProvider =
        DoubleCheck.provider(
            FeedbackPresent_Factory.create(
                (Provider) feedbackModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                providePermisssionProvider,
                provideReportModelProvider));
  }

  @Override
  public void inject(FeedbackActivity activity) {
    injectFeedbackActivity(activity);
  }

  /**
   * Calling inject twice on this component hands both activities the same cached presenter, since
   * the provider is DoubleCheck-wrapped.
   */
  private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, feedbackPresentProvider.get());
    return instance;
  }

  private static final class Builder implements FeedbackComponent.Builder {
    private FeedbackContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(FeedbackContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appCompent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public FeedbackComponent build() {
      // The AppComponent check runs first, so with both inputs missing only AppComponent is named
      // in the exception.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(FeedbackContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerFeedbackComponent(this);
    }
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // The repository manager is looked up on AppComponent at every get() with no local caching;
      // a null result throws NullPointerException with this message.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      // The error handler follows the same uncached pattern; each get() reads it again from
      // AppComponent.
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
