/*
 * Supplies a FocusCityActivity with its presenter. The builder takes the view and AppComponent.
 * Initialize links providers for the model, the view, the shared error handler, an RxPermissions
 * instance and an Activity derived from the view, and inject then creates the presenter from them.
 * Everything except the repository manager and error handler is cached once per component, and the
 * activity itself only receives the presenter.
 */
package com.tornerel.earthquakewarn.mine.di.component;

import android.app.Activity;

import com.tornerel.earthquakewarn.mine.di.module.FocusCityModule_ProvideActivityFactory;
import com.tornerel.earthquakewarn.mine.di.module.FocusCityModule_ProvidePermisssionFactory;
import com.tornerel.earthquakewarn.mine.mvp.contract.FocusCityContract;
import com.tornerel.earthquakewarn.mine.mvp.model.FocusCityModel;
import com.tornerel.earthquakewarn.mine.mvp.model.FocusCityModel_Factory;
import com.tornerel.earthquakewarn.mine.mvp.present.FocusCityPresent;
import com.tornerel.earthquakewarn.mine.mvp.present.FocusCityPresent_Factory;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.FocusCityActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerFocusCityComponent implements FocusCityComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<FocusCityModel> focusCityModelProvider;

  private Provider<FocusCityContract.View> viewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private Provider<RxPermissions> providePermisssionProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<FocusCityPresent> focusCityPresentProvider;

  private DaggerFocusCityComponent(Builder builder) {

    initialize(builder);
  }

  public static FocusCityComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each line may only use providers assigned above it, because the factories capture the
   * references they are given. The presenter is wired last, once the permission and activity
   * providers exist.
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);

    this.focusCityModelProvider =
        DoubleCheck.provider(FocusCityModel_Factory.create(repositoryManagerProvider));

    // InstanceFactory returns the builder's view on each get(); the builder has already refused
    // null, so this provider holds a non-null view.
    this.viewProvider = InstanceFactory.create(builder.view);

    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);

    this.providePermisssionProvider =
        DoubleCheck.provider(FocusCityModule_ProvidePermisssionFactory.create(viewProvider));

    // The Activity is produced by the module from the view provider instead of being passed to the
    // builder, and it is cached so the presenter sees one value.
    this.provideActivityProvider =
        DoubleCheck.provider(FocusCityModule_ProvideActivityFactory.create(viewProvider));

    this.focusCityPresentProvider =
        DoubleCheck.provider(
            FocusCityPresent_Factory.create(
                (Provider) focusCityModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                providePermisssionProvider,
                provideActivityProvider));
  }

  @Override
  public void inject(FocusCityActivity activity) {
    injectFocusCityActivity(activity);
  }

  /**
   * Only mPresenter is set; the permission and Activity objects reach the activity only through
   * the presenter.
   */
  private FocusCityActivity injectFocusCityActivity(FocusCityActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, focusCityPresentProvider.get());
    return instance;
  }

  private static final class Builder implements FocusCityComponent.Builder {
    private FocusCityContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(FocusCityContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appCompent(AppComponent appComponent) {
      // checkNotNull throws immediately on null, so errors surface at the setter call, not at
      // build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public FocusCityComponent build() {
      // A missing AppComponent is reported before a missing view.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(FocusCityContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerFocusCityComponent(this);
    }
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Not cached: AppComponent is consulted on every get(), and a null result becomes a
      // NullPointerException with the message below.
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
      // The error handler uses the same per-call lookup, so this component holds no reference of
      // its own to it.
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
