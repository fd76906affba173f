/*
 * Wires EqScopeActivity, taking the activity as view and the app component as inputs. initialize
 * builds providers for the model, the activity value and the presenter. inject then places the
 * presenter into the activity's field through the base activity's injector. The presenter factory
 * receives providers for the model, the view, the app's error handler and the activity.
 */
package com.tornerel.earthquakewarn.mine.di.component;

import android.app.Activity;

import com.tornerel.earthquakewarn.mine.di.module.EqScopeModule_ProvideActivityFactory;
import com.tornerel.earthquakewarn.mine.mvp.contract.EqScopeContract;
import com.tornerel.earthquakewarn.mine.mvp.model.EqScopeModel;
import com.tornerel.earthquakewarn.mine.mvp.model.EqScopeModel_Factory;
import com.tornerel.earthquakewarn.mine.mvp.present.EqScopePresent;
import com.tornerel.earthquakewarn.mine.mvp.present.EqScopePresent_Factory;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.EqScopeActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerEqScopeComponent implements EqScopeComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<EqScopeModel> eqScopeModelProvider;

  private Provider<EqScopeContract.View> viewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<EqScopePresent> eqScopePresentProvider;

  private DaggerEqScopeComponent(Builder builder) {

    initialize(builder);
  }

  public static EqScopeComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);

    // DoubleCheck memoizes the model, so the repository manager is requested only when the model
    // is first needed, and one model serves the whole component.
    this.eqScopeModelProvider =
        DoubleCheck.provider(EqScopeModel_Factory.create(repositoryManagerProvider));

    // Holds the activity given to the builder and returns that same object on each get.
    this.viewProvider = InstanceFactory.create(builder.view);

    // Plain adapter with no caching; it is read only through the memoized presenter, so in
    // practice once per component.
    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);

    // Placed after viewProvider because the module factory is created from it; moving it earlier
    // would pass a null provider.
    this.provideActivityProvider =
        DoubleCheck.provider(EqScopeModule_ProvideActivityFactory.create(viewProvider));

    // The presenter provider is memoized too; the raw Provider cast lets the concrete model
    // provider fill the contract-typed parameter.
    this.eqScopePresentProvider =
        DoubleCheck.provider(
            EqScopePresent_Factory.create(
                (Provider) eqScopeModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                provideActivityProvider));
  }

  @Override
  public void inject(EqScopeActivity activity) {
    injectEqScopeActivity(activity);
  }

  private EqScopeActivity injectEqScopeActivity(EqScopeActivity instance) {
    // Repeated inject calls on the same component hand out the same presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, eqScopePresentProvider.get());
    return instance;
  }

  private static final class Builder implements EqScopeComponent.Builder {
    private EqScopeContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(EqScopeContract.View view) {
      // Null arguments fail right here with NullPointerException instead of at build.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appCompent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public EqScopeComponent build() {
      // Unset values surface here as IllegalStateException; the app component is tested before the
      // view.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(EqScopeContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerEqScopeComponent(this);
    }
  }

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

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      // Each get calls the app component again; a null return raises NullPointerException carrying
      // this message.
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
