/*
 * Builds the object graph for MineActivity. The Builder takes the screen's view and AppComponent.
 * In initialize, the repository manager feeds the model, the view feeds an Activity and an
 * RxPermissions provider from MineModule, and all of these plus the AppComponent error handler
 * feed MinePresent. Every provider except the view wrapper and the two AppComponent adapters is
 * cached, so one component yields one presenter, one Activity and one RxPermissions.
 */
package com.tornerel.earthquakewarn.mine.di.component;

import android.app.Activity;

import com.tornerel.earthquakewarn.mine.di.module.MineModule_ProvideActivityFactory;
import com.tornerel.earthquakewarn.mine.di.module.MineModule_ProvidePermisssionFactory;
import com.tornerel.earthquakewarn.mine.mvp.contract.MineContract;
import com.tornerel.earthquakewarn.mine.mvp.model.MineModel;
import com.tornerel.earthquakewarn.mine.mvp.model.MineModel_Factory;
import com.tornerel.earthquakewarn.mine.mvp.present.MinePresent;
import com.tornerel.earthquakewarn.mine.mvp.present.MinePresent_Factory;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.MineActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.MineActivity_MembersInjector;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerMineComponent implements MineComponent {
  private Provider<MineModel> mineModelProvider;

  private Provider<MineContract.View> viewProvider;

  private AppComponentRxErrorHandler rxErrorHandlerProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<RxPermissions> providePermisssionProvider;

  private Provider<MinePresent> minePresentProvider;

  private AppComponentRepositoryManager repositoryManagerProvider;

  private DaggerMineComponent(Builder builder) {

    initialize(builder);
  }

  public static MineComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements MineComponent.Builder {
    private MineContract.View view;

    private AppComponent appComponent;

    @Override
    public MineComponent build() {
      // build throws IllegalStateException if component or view was never called; the setters
      // themselves reject null with NullPointerException.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(MineContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerMineComponent(this);
    }

    @Override
    public Builder view(MineContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * This builder names the AppComponent setter component, as MineComponent.Builder declares,
     * while LoginComponent's builder uses appCompent; callers must use the name their own
     * interface declares.
     */
    @Override
    public Builder component(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Providers are created in dependency order. The Activity and permission factories capture
   * viewProvider, so the view wrapper must exist first. The presenter factory comes last because
   * it captures all five earlier providers.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new AppComponentRepositoryManager(builder.appComponent);
    this.mineModelProvider = DoubleCheck.provider(MineModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider = new AppComponentRxErrorHandler(builder.appComponent);
    // Both module factories derive their object from the same bound view, and DoubleCheck limits
    // each module method to at most one run per component.
    this.provideActivityProvider = DoubleCheck.provider(MineModule_ProvideActivityFactory.create(viewProvider));
    this.providePermisssionProvider = DoubleCheck.provider(MineModule_ProvidePermisssionFactory.create(viewProvider));
    this.minePresentProvider =
        DoubleCheck.provider(
            MinePresent_Factory.create(
                (Provider) mineModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                provideActivityProvider,
                providePermisssionProvider));
  }

  @Override
  public void inject(MineActivity activity) {
    injectMineActivity(activity);
  }

  /**
   * Fills two presenter fields, the base activity's and MineActivity's own. minePresentProvider is
   * a DoubleCheck, so the second get returns the object made by the first and both fields point to
   * one presenter.
   */
  private MineActivity injectMineActivity(MineActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, minePresentProvider.get());
    MineActivity_MembersInjector.injectMMinePresent(instance, minePresentProvider.get());
    return instance;
  }

  private static class AppComponentRepositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    AppComponentRepositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Queries AppComponent on each call; a null result throws NullPointerException with this
      // message.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentRxErrorHandler implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    AppComponentRxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      // Same lookup pattern for the error handler: fetched fresh from AppComponent on every get,
      // and null is rejected.
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
