/*
 * Wires one presenter into the login, phone-binding and bind-phone screens. A Builder collects the
 * screen's view and the app-wide AppComponent. initialize then chains providers: the repository
 * manager feeds the model, and the model, view and error handler feed the presenter. The model and
 * presenter are cached per component instance, so every inject call on the same component hands
 * out the same presenter object.
 */
package com.tornerel.earthquakewarn.mine.di.component;

import com.tornerel.earthquakewarn.mine.mvp.contract.LoginContract;
import com.tornerel.earthquakewarn.mine.mvp.model.LoginModel;
import com.tornerel.earthquakewarn.mine.mvp.model.LoginModel_Factory;
import com.tornerel.earthquakewarn.mine.mvp.present.LoginPresent;
import com.tornerel.earthquakewarn.mine.mvp.present.LoginPresent_Factory;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.BindPhoneActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.LoginActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.PhoneBindingActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerLoginComponent implements LoginComponent {
  private Provider<LoginModel> loginModelProvider;

  private Provider<LoginContract.View> viewProvider;

  private AppComponentRxErrorHandler rxErrorHandlerProvider;

  private Provider<LoginPresent> loginPresentProvider;

  private AppComponentRepositoryManager repositoryManagerProvider;

  /**
   * Private, so instances come only through builder().build(), which has already checked that both
   * inputs are present.
   */
  private DaggerLoginComponent(Builder builder) {

    initialize(builder);
  }

  public static LoginComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements LoginComponent.Builder {
    private LoginContract.View view;

    private AppComponent appComponent;

    @Override
    public LoginComponent build() {
      // Both checks run at build time, so a skipped setter call fails here with an
      // IllegalStateException naming the absent type rather than later inside a provider.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(LoginContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    @Override
    public Builder view(LoginContract.View view) {
      // checkNotNull throws NullPointerException at once on null, so a null never gets as far as
      // the null checks in build.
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
   * The order matters because each factory captures providers that must already be assigned.
   * repositoryManagerProvider comes before the model factory, and the model, view and error
   * handler come before the presenter factory. Nothing is built here; objects are made on the
   * first get.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new AppComponentRepositoryManager(builder.appComponent);
    // DoubleCheck makes the first get create the model and every later get return that same model.
    this.loginModelProvider =
        DoubleCheck.provider(LoginModel_Factory.create(repositoryManagerProvider));
    // Wraps the view given to the builder; get returns that same object each time.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider = new AppComponentRxErrorHandler(builder.appComponent);
    this.loginPresentProvider =
        DoubleCheck.provider(
            LoginPresent_Factory.create((Provider) loginModelProvider, viewProvider, rxErrorHandlerProvider));
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void inject(PhoneBindingActivity phoneBindingActivity) {
    injectPhoneBindingActivity(phoneBindingActivity);
  }

  @Override
  public void inject(BindPhoneActivity bindPhoneActivity) {
    injectBindPhoneActivity(bindPhoneActivity);
  }

  /**
   * Sets the presenter field declared in the framework base activity. The first get in this
   * component creates the presenter, and later injections reuse it.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, loginPresentProvider.get());
    return instance;
  }

  private PhoneBindingActivity injectPhoneBindingActivity(PhoneBindingActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, loginPresentProvider.get());
    return instance;
  }

  private BindPhoneActivity injectBindPhoneActivity(BindPhoneActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, loginPresentProvider.get());
    return instance;
  }

  private static class AppComponentRepositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    AppComponentRepositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Asks AppComponent on every call and caches nothing here; a null result throws
     * NullPointerException with the given message.
     */
    @Override
    public IRepositoryManager get() {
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
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
