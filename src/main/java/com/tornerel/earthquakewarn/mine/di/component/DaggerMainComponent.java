/*
 * Wires the main screen's objects for one activity. A builder takes the app-wide component and the
 * view, build() creates this component, and inject() fills the activity's presenter and permission
 * fields. The repository manager, error handler and Application are fetched from the app component
 * through small adapter providers on every request. The model, permission helper, activity and
 * presenter are created once per component and then reused.
 */
package com.tornerel.earthquakewarn.mine.di.component;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.tornerel.earthquakewarn.mine.di.module.MainModule_ProvideActivityFactory;
import com.tornerel.earthquakewarn.mine.di.module.MainModule_ProvidePermisssionFactory;
import com.tornerel.earthquakewarn.mine.mvp.contract.MainContract;
import com.tornerel.earthquakewarn.mine.mvp.model.MainModel;
import com.tornerel.earthquakewarn.mine.mvp.model.MainModel_Factory;
import com.tornerel.earthquakewarn.mine.mvp.present.MainPresent;
import com.tornerel.earthquakewarn.mine.mvp.present.MainPresent_Factory;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.MainActivity2;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.MainActivity2_MembersInjector;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerMainComponent implements MainComponent {
  private AppComponentRepositoryManager repositoryManagerProvider;

  private Provider<MainModel> mainModelProvider;

  private Provider<MainContract.View> viewProvider;

  private AppComponentRxErrorHandler rxErrorHandlerProvider;

  private AppComponentApplication applicationProvider;

  /**
   * Memoized like the presenter, so the activity's permission field and the presenter share one
   * helper instance.
   */
  private Provider<RxPermissions> providePermisssionProvider;

  private Provider<FragmentActivity> provideActivityProvider;

  private Provider<MainPresent> mainPresentProvider;

  private DaggerMainComponent(Builder builder) {

    initialize(builder);
  }

  public static MainComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements MainComponent.Builder {
    private MainContract.View view;

    private AppComponent appComponent;

    @Override
    public MainComponent build() {
      // Both inputs are required, and appComponent is checked first, so when neither is set the
      // message names AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(MainContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }

    @Override
    public Builder view(MainContract.View view) {
      // A null view fails here at once with NullPointerException instead of at build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appCompent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Order matters here. Each provider is built from fields assigned above it, so the presenter
   * provider comes last; built earlier, it would capture null providers. DoubleCheck keeps the
   * first instance of each wrapped value for this component's lifetime.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new AppComponentRepositoryManager(builder.appComponent);
    this.mainModelProvider = DoubleCheck.provider(MainModel_Factory.create(repositoryManagerProvider));
    // Wraps the single view from the builder, and the permission and activity factories below
    // derive their values from it.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider = new AppComponentRxErrorHandler(builder.appComponent);
    this.applicationProvider = new AppComponentApplication(builder.appComponent);
    this.providePermisssionProvider = DoubleCheck.provider(MainModule_ProvidePermisssionFactory.create(viewProvider));
    this.provideActivityProvider = DoubleCheck.provider(MainModule_ProvideActivityFactory.create(viewProvider));
    this.mainPresentProvider =
        DoubleCheck.provider(
            MainPresent_Factory.create(
                (Provider) mainModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                providePermisssionProvider,
                provideActivityProvider));
  }

  @Override
  public void inject(MainActivity2 activity) {
    injectMainActivity2(activity);
  }

  /**
   * Calls get() twice, but the provider is memoized, so mPresenter and mainPresent end up holding
   * the same object.
   */
  private MainActivity2 injectMainActivity2(MainActivity2 instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mainPresentProvider.get());
    MainActivity2_MembersInjector.injectMainPresent(instance, mainPresentProvider.get());
    MainActivity2_MembersInjector.injectMRxPermissions(instance, providePermisssionProvider.get());
    return instance;
  }

  /**
   * Exposes the app component's repository manager as a Provider. get() asks the app component
   * each time without caching, and a null result throws NullPointerException with the message
   * shown.
   */
  private static class AppComponentRepositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    AppComponentRepositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as the repository adapter, for the error handler.
   */
  private static class AppComponentRxErrorHandler implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    AppComponentRxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern again, for the Application.
   */
  private static class AppComponentApplication implements Provider<Application> {
    private final AppComponent appComponent;

    AppComponentApplication(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
