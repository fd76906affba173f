/*
 * Builds the object graph for EarlyInfoFragment and injects it. The builder collects the fragment
 * as view, plus the app-wide component. initialize turns these into providers, reading the
 * repository manager, Gson and Application from the app component through small adapter classes.
 * The model is made from those three and the presenter from the model and the view. inject then
 * hands the presenter and a share model to the fragment's fields.
 */
package com.tornerel.earthquakewarn.earthquakewarn.di.component;

import android.app.Application;

import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareModel;
import com.tornerel.earthquakewarn.earthquakewarn.di.module.EarlyInfoModule_ProvideWechatShareModelFactory;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlyInfoContract;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.EarlyInfoModel;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.EarlyInfoModel_Factory;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.present.EarlyInfoPresenter;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.present.EarlyInfoPresenter_Factory;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.view.fragment.EarlyInfoFragment;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.view.fragment.EarlyInfoFragment_MembersInjector;
import com.google.gson.Gson;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires one warning page. The model, presenter and share model are fragment-scoped: each is made
 * once per component.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerEarlyInfoComponent implements EarlyInfoComponent {
  private AppComponentRepositoryManager repositoryManagerProvider;

  private AppComponentGson gsonProvider;

  private AppComponentApplication applicationProvider;

  private Provider<EarlyInfoModel> earlyInfoModelProvider;

  private Provider<EarlyInfoContract.View> viewProvider;

  private Provider<EarlyInfoPresenter> earlyInfoPresenterProvider;

  private Provider<WechatShareModel> provideWechatShareModelProvider;

  private DaggerEarlyInfoComponent(Builder builder) {
    initialize(builder);
  }

  public static EarlyInfoComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new AppComponentRepositoryManager(builder.appComponent);
    this.gsonProvider = new AppComponentGson(builder.appComponent);
    this.applicationProvider = new AppComponentApplication(builder.appComponent);
    // DoubleCheck lets the factory run at most once per component, and later get calls return the
    // same model; the model's three inputs are fetched at that first call.
    this.earlyInfoModelProvider = DoubleCheck.provider(EarlyInfoModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    // Wraps the fragment itself; InstanceFactory returns that same object on every get.
    this.viewProvider = InstanceFactory.create(builder.view);
    // The raw Provider cast lets the provider of the concrete model fill the factory's parameter
    // for the contract's model type, which Java generics would otherwise reject as a different
    // type.
    this.earlyInfoPresenterProvider = DoubleCheck.provider(EarlyInfoPresenter_Factory.create((Provider) earlyInfoModelProvider, viewProvider));
    // The module factory takes no inputs, so the share model does not depend on the app component.
    this.provideWechatShareModelProvider = DoubleCheck.provider(EarlyInfoModule_ProvideWechatShareModelFactory.create());
  }

  @Override
  public void inject(EarlyInfoFragment fragment) {
    injectEarlyInfoFragment(fragment);
  }

  private EarlyInfoFragment injectEarlyInfoFragment(EarlyInfoFragment instance) {
    // The first inject creates the presenter. Injecting twice through the same component gives
    // both calls the same presenter and share model.
    BaseFragment_MembersInjector.injectMPresenter(instance, earlyInfoPresenterProvider.get());
    EarlyInfoFragment_MembersInjector.injectMShareModel(instance, provideWechatShareModelProvider.get());
    return instance;
  }

  private static final class Builder implements EarlyInfoComponent.Builder {
    private EarlyInfoContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(EarlyInfoContract.View view) {
      // A null argument fails here at once with a NullPointerException rather than later in build.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public EarlyInfoComponent build() {
      // The app component is checked first, so when neither value was set the message names
      // AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(EarlyInfoContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerEarlyInfoComponent(this);
    }
  }

  // Like the two adapters below, this one does not cache: each get asks the app component again.
  private static class AppComponentRepositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    AppComponentRepositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // A null from the app component throws NullPointerException with this message instead of
      // entering the graph.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentGson implements Provider<Gson> {
    private final AppComponent appComponent;

    AppComponentGson(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppComponentApplication implements Provider<Application> {
    private final AppComponent appComponent;

    AppComponentApplication(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
