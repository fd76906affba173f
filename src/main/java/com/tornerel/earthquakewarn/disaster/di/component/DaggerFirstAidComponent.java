/*
 * Injects the first-aid fragment with a presenter, an adapter and a layout manager. The adapter
 * and layout manager come from memoized providers, so a component hands out one of each, while the
 * model and presenter are rebuilt on every inject call. The presenter is created first and
 * receives the error handler and the adapter by field injection. The fragment then receives that
 * presenter and the same adapter object, so both sides share one list adapter.
 */
package com.tornerel.earthquakewarn.disaster.di.component;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.base.mvp.presenter.BasePresenter_MembersInjector;
import com.tornerel.earthquakewarn.disaster.di.module.FirstAidModule_ProvideAdapterFactory;
import com.tornerel.earthquakewarn.disaster.di.module.FirstAidModule_ProvideLayoutManagerFactory;
import com.tornerel.earthquakewarn.disaster.mvp.contract.FirstAidContract;
import com.tornerel.earthquakewarn.disaster.mvp.model.FirstAidModel;
import com.tornerel.earthquakewarn.disaster.mvp.present.FirstAidPresent;
import com.tornerel.earthquakewarn.disaster.mvp.present.FirstAidPresent_Factory;
import com.tornerel.earthquakewarn.disaster.mvp.present.FirstAidPresent_MembersInjector;
import com.tornerel.earthquakewarn.disaster.mvp.view.adapter.FirstAidAdapter;
import com.tornerel.earthquakewarn.disaster.mvp.view.fragment.FirstAidFragment;
import com.tornerel.earthquakewarn.disaster.mvp.view.fragment.FirstAidFragment_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFirstAidComponent implements FirstAidComponent {
  private AppComponent appComponent;

  /**
   * The view is kept twice: as a plain field for the presenter factory and, below, wrapped in a
   * provider for the layout-manager factory.
   */
  private FirstAidContract.View view;

  private Provider<FirstAidContract.View> viewProvider;

  private Provider<FirstAidAdapter> provideAdapterProvider;

  private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

  private DaggerFirstAidComponent(Builder builder) {
      initialize(builder);
  }

  public static FirstAidComponent.Builder builder() {
      return new Builder();
  }

  private FirstAidModel getFirstAidModel() {
      return new FirstAidModel(Preconditions.checkNotNull(appComponent.repositoryManager(),
              "Cannot return null from a non-@Nullable component method"));
  }

  private FirstAidPresent getFirstAidPresent() {
      return injectFirstAidPresent(
              FirstAidPresent_Factory.newFirstAidPresent(getFirstAidModel(), view));
  }

  private void initialize(final Builder builder) {
      this.appComponent = builder.appComponent;
      this.view = builder.view;
      // Created before viewProvider, which is harmless because the adapter factory takes no
      // inputs. Only the layout-manager provider depends on viewProvider being set.
      this.provideAdapterProvider =
         DoubleCheck.provider(FirstAidModule_ProvideAdapterFactory.create());

      this.viewProvider = InstanceFactory.create(builder.view);

      this.provideLayoutManagerProvider = DoubleCheck
              .provider(FirstAidModule_ProvideLayoutManagerFactory.create(viewProvider));
  }

  @Override
  public void inject(FirstAidFragment fragment) {
      injectFirstAidFragment(fragment);
  }

  /**
   * The error handler is set through the base presenter's injector, and the adapter through the
   * first-aid presenter's own injector.
   */
  private FirstAidPresent injectFirstAidPresent(
          FirstAidPresent instance) {
      BasePresenter_MembersInjector
              .injectMRxErrorHandler(instance, Preconditions
                      .checkNotNull(appComponent.rxErrorHandler(),
                              "Cannot return null from a non-@Nullable component method"));
      // The first get creates the adapter. injectFirstAidFragment asks again right after, and
      // DoubleCheck returns the same object.
      FirstAidPresent_MembersInjector.injectMAdapter(instance, provideAdapterProvider.get());
      return instance;
  }

  private FirstAidFragment injectFirstAidFragment(FirstAidFragment instance) {
      // Each call builds a new presenter and model, but the adapter and layout manager it meets
      // are the ones already cached by this component.
      BaseFragment_MembersInjector.injectMPresenter(instance, getFirstAidPresent());
      FirstAidFragment_MembersInjector.injectMAdapter(instance, provideAdapterProvider.get());
      // The layout manager is made from the builder's view, not the fragment argument, and is
      // cached after the first get.
      FirstAidFragment_MembersInjector
              .injectMLayoutManage(instance, provideLayoutManagerProvider.get());
      return instance;
  }

  private static final class Builder implements FirstAidComponent.Builder {

      private AppComponent appComponent;

      private FirstAidContract.View view;

      @Override
      public FirstAidComponent build() {
          // Build throws IllegalStateException for whichever value is unset, checking the app
          // component before the view.
          if (appComponent == null) {
              throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
          }
          if (view == null) {
              throw new IllegalStateException(
                      FirstAidContract.View.class.getCanonicalName() + " must be set");
          }
          return new DaggerFirstAidComponent(this);
      }

      @Override
      public Builder view(FirstAidContract.View view) {
          this.view = Preconditions.checkNotNull(view);
          return this;
      }

      @Override
      public Builder appCompent(AppComponent appComponent) {
          this.appComponent = Preconditions.checkNotNull(appComponent);
          return this;
      }
  }
}
