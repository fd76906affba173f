/*
 * Builds the object graph for BulletinScopeActivity and injects its presenter. The builder takes
 * the activity as view, plus the app component. initialize creates providers in dependency order:
 * the model gets the repository manager, and the activity provider is derived from the view. The
 * presenter receives providers for the model, the view, the error handler and the activity. inject
 * then writes the presenter into the activity through the base activity's injector.
 */
package com.tornerel.earthquakewarn.mine.di.component;

import android.app.Activity;

import com.tornerel.earthquakewarn.mine.di.module.BulletinScopeModule_ProvideActivityFactory;
import com.tornerel.earthquakewarn.mine.mvp.contract.BulletinScopeContract;
import com.tornerel.earthquakewarn.mine.mvp.model.BulletinScopeModel;
import com.tornerel.earthquakewarn.mine.mvp.model.BulletinScopeModel_Factory;
import com.tornerel.earthquakewarn.mine.mvp.present.BulletinScopePresent;
import com.tornerel.earthquakewarn.mine.mvp.present.BulletinScopePresent_Factory;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.BulletinScopeActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerBulletinScopeComponent implements BulletinScopeComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<BulletinScopeModel> bulletinScopeModelProvider;

  private Provider<BulletinScopeContract.View> viewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<BulletinScopePresent> bulletinScopePresentProvider;

  private DaggerBulletinScopeComponent(Builder builder) {

    initialize(builder);
  }

  public static BulletinScopeComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);

    // Wrapped in DoubleCheck, so at most one model exists per component, and the repository
    // manager is fetched only when the model is first built.
    this.bulletinScopeModelProvider =
        DoubleCheck.provider(BulletinScopeModel_Factory.create(repositoryManagerProvider));

    // Every get returns the activity passed to the builder, never a copy.
    this.viewProvider = InstanceFactory.create(builder.view);

    // Not cached itself, but only the once-built presenter reads it, so the error handler is
    // fetched once per component.
    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);

    // Must follow viewProvider, which the module factory is created from; if this ran earlier, the
    // still-null field would give the factory a null provider.
    this.provideActivityProvider =
        DoubleCheck.provider(BulletinScopeModule_ProvideActivityFactory.create(viewProvider));

    // The raw cast on the model provider lets the concrete model type pass where the factory
    // expects the contract's model type.
    this.bulletinScopePresentProvider =
        DoubleCheck.provider(
            BulletinScopePresent_Factory.create(
                (Provider) bulletinScopeModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                provideActivityProvider));
  }

  @Override
  public void inject(BulletinScopeActivity activity) {
    injectBulletinScopeActivity(activity);
  }

  private BulletinScopeActivity injectBulletinScopeActivity(BulletinScopeActivity instance) {
    // The first call creates the presenter; later calls on the same component reuse it.
    BaseActivity_MembersInjector.injectMPresenter(instance, bulletinScopePresentProvider.get());
    return instance;
  }

  private static final class Builder implements BulletinScopeComponent.Builder {
    private BulletinScopeContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(BulletinScopeContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Rejects null at once with a NullPointerException, as view does.
     */
    @Override
    public Builder appCompent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public BulletinScopeComponent build() {
      // Missing values are reported here, app component first, so a builder with neither set names
      // AppComponent in its message.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(BulletinScopeContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerBulletinScopeComponent(this);
    }
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Asks the app component on each get; a null result throws NullPointerException with the
      // message given.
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
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
