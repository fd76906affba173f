/*
 * Injects the each-other-side fragment with a presenter, an adapter and a layout manager, all
 * drawn from providers set up once in initialize. The model, presenter, adapter and layout manager
 * providers are memoized, so one component hands the same instances to every fragment it injects.
 * The repository manager and error handler come from small nested providers that ask the app
 * component on each get. The adapter the presenter is built with is the same object the fragment
 * receives.
 */
package com.tornerel.earthquakewarn.disaster.di.component;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.disaster.di.module.EachOtherSideModule_ProvideAdapterFactory;
import com.tornerel.earthquakewarn.disaster.di.module.EachOtherSideModule_ProvideLayoutManagerFactory;
import com.tornerel.earthquakewarn.disaster.mvp.contract.EachOtherSideContract;
import com.tornerel.earthquakewarn.disaster.mvp.model.EachOtherSideModel;
import com.tornerel.earthquakewarn.disaster.mvp.model.EachOtherSideModel_Factory;
import com.tornerel.earthquakewarn.disaster.mvp.present.EachOtherSidePresent;
import com.tornerel.earthquakewarn.disaster.mvp.present.EachOtherSidePresent_Factory;
import com.tornerel.earthquakewarn.disaster.mvp.view.adapter.EachOtherAdapter;
import com.tornerel.earthquakewarn.disaster.mvp.view.fragment.EachOtherSideFragment;
import com.tornerel.earthquakewarn.disaster.mvp.view.fragment.EachOtherSideFragment_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerEachOtherSideComponent implements EachOtherSideComponent {
  private Provider<EachOtherSideModel> eachOtherSideModelProvider;

  private Provider<EachOtherSideContract.View> viewProvider;

  private Provider<EachOtherAdapter> provideAdapterProvider;

  private Provider<EachOtherSidePresent> eachOtherSidePresentProvider;

  private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

  /**
   * The app component is not stored as a field here. It is reached only through this provider and
   * the error-handler provider.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private DaggerEachOtherSideComponent(Builder builder) {
      initialize(builder);
  }

  public static EachOtherSideComponent.Builder builder() {
      return new Builder();
  }

  /**
   * Order matters: each provider is assigned before any factory that takes it. A factory handed a
   * still-null field would hold null and fail when first asked for a value.
   */
  private void initialize(final Builder builder) {
      this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
      this.eachOtherSideModelProvider = DoubleCheck.provider(EachOtherSideModel_Factory.create(repositoryManagerProvider));

      this.viewProvider = InstanceFactory.create(builder.view);

      this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

      this.provideAdapterProvider = DoubleCheck.provider(EachOtherSideModule_ProvideAdapterFactory.create());

      // The presenter gets the error handler through its constructor here, not by field injection.
      // It also receives the memoized adapter, so it and the fragment share one adapter instance.
      this.eachOtherSidePresentProvider = DoubleCheck
              .provider(EachOtherSidePresent_Factory
                      .create((Provider) eachOtherSideModelProvider, viewProvider, rxErrorHandlerProvider,
                      provideAdapterProvider));
      this.provideLayoutManagerProvider =
         DoubleCheck.provider(EachOtherSideModule_ProvideLayoutManagerFactory.create(viewProvider));
  }

  @Override
  public void inject(EachOtherSideFragment fragment) {
      injectEachOtherSideFragment(fragment);
  }

  private EachOtherSideFragment injectEachOtherSideFragment(
          EachOtherSideFragment instance) {
      // The first inject call triggers creation of the model, presenter and adapter. A second
      // call, even with another fragment, receives the same presenter.
      BaseFragment_MembersInjector
              .injectMPresenter(instance, eachOtherSidePresentProvider.get());
      EachOtherSideFragment_MembersInjector.injectMAdapter(instance, provideAdapterProvider.get());
      // The layout manager is built from the view given to the builder, not from the fragment
      // passed in, and is created once per component.
      EachOtherSideFragment_MembersInjector
              .injectMLayoutManage(instance, provideLayoutManagerProvider.get());
      return instance;
  }

  private static final class Builder implements EachOtherSideComponent.Builder {

      private AppComponent appComponent;

      private EachOtherSideContract.View view;

      @Override
      public EachOtherSideComponent build() {
          // Each missing value is reported with IllegalStateException naming its type; the app
          // component is checked before the view.
          if (appComponent == null) {
              throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
          }
          if (view == null) {
              throw new IllegalStateException(
                      EachOtherSideContract.View.class.getCanonicalName() + " must be set");
          }
          return new DaggerEachOtherSideComponent(this);
      }

      @Override
      public Builder view(EachOtherSideContract.View view) {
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
   * Defers the lookup: the app component is asked for its repository manager only when get runs. A
   * null answer throws NullPointerException at that point, not at build time.
   */
  private static class RepositoryManagerProvider
          implements Provider<IRepositoryManager> {
      private final AppComponent appComponent;

      RepositoryManagerProvider(AppComponent appComponent) {
          this.appComponent = appComponent;
      }

      @Override
      public IRepositoryManager get() {
          return Preconditions.checkNotNull(appComponent.repositoryManager(),
                  "Cannot return null from a non-@Nullable component method");
      }
  }

  /**
   * Same lazy lookup as the repository provider, applied to the app component's error handler.
   */
  private static class RxErrorHandlerProvider
          implements Provider<RxErrorHandler> {
      private final AppComponent appComponent;

      RxErrorHandlerProvider(AppComponent appComponent) {
          this.appComponent = appComponent;
      }

      @Override
      public RxErrorHandler get() {
          return Preconditions.checkNotNull(appComponent.rxErrorHandler(),
                  "Cannot return null from a non-@Nullable component method");
      }
  }
}
