/*
 * Builds and holds the object graph for NaturalDisasterFragment. A Builder collects the fragment's
 * view and an AppComponent, and build() refuses to continue unless both are set. The constructor
 * then wires the providers in initialize, and inject reads the presenter, adapter and layout
 * manager from them and sets each on the fragment. The repository manager and RxErrorHandler come
 * from the AppComponent through two small Provider adapters. Providers wrapped in DoubleCheck keep
 * the first instance they create, so one component hands out the same model, presenter, adapter
 * and layout manager every time.
 */
package com.tornerel.earthquakewarn.disaster.di.component;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.disaster.di.module.NaturalDisasterModule_ProvideAdapterFactory;
import com.tornerel.earthquakewarn.disaster.di.module.NaturalDisasterModule_ProvideLayoutManagerFactory;
import com.tornerel.earthquakewarn.disaster.mvp.contract.NaturalDisasterContract;
import com.tornerel.earthquakewarn.disaster.mvp.model.NaturalDisasterModel;
import com.tornerel.earthquakewarn.disaster.mvp.model.NaturalDisasterModel_Factory;
import com.tornerel.earthquakewarn.disaster.mvp.present.NatureDisasterPresenter;
import com.tornerel.earthquakewarn.disaster.mvp.present.NatureDisasterPresenter_Factory;
import com.tornerel.earthquakewarn.disaster.mvp.view.adapter.NaturalDisasterAdapter;
import com.tornerel.earthquakewarn.disaster.mvp.view.fragment.NaturalDisasterFragment;
import com.tornerel.earthquakewarn.disaster.mvp.view.fragment.NaturalDisasterFragment_MembersInjector;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerNaturalDisasterComponent implements NaturalDisasterComponent {
  private Provider<NaturalDisasterModel> naturalDisasterModelProvider;

  private Provider<NaturalDisasterContract.View> viewProvider;

  private Provider<NatureDisasterPresenter> natureDisasterPresenterProvider;

  private Provider<NaturalDisasterAdapter> provideAdapterProvider;

  // Not wrapped in DoubleCheck, so each get() asks the AppComponent again instead of caching.
  private AppComponentRxErrorHandler rxErrorHandlerProvider;

  private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

  // Also uncached; the AppComponent decides whether repeated calls return the same manager.
  private AppComponentRepositoryManager repositoryManagerProvider;

  private DaggerNaturalDisasterComponent(Builder builder) {

    initialize(builder);
  }

  public static NaturalDisasterComponent.Builder builder() {
    return  new Builder();
  }

  // Assignment order matters: each provider must exist before a later factory takes it as an
  // argument. The model needs the repository manager, the presenter needs the model, view, error
  // handler and adapter, and the layout manager needs the view.
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new AppComponentRepositoryManager(builder.appComponent);
    this.naturalDisasterModelProvider = DoubleCheck.provider(NaturalDisasterModel_Factory.create(repositoryManagerProvider));
    // Wraps the exact view object passed to the Builder, so every consumer receives that same
    // instance.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider = new AppComponentRxErrorHandler(builder.appComponent);
    this.provideAdapterProvider = DoubleCheck.provider(NaturalDisasterModule_ProvideAdapterFactory.create());
    // The presenter takes the same cached adapter provider that inject uses, so the fragment's
    // mAdapter and the presenter's adapter are one object.
    this.natureDisasterPresenterProvider = DoubleCheck.provider(NatureDisasterPresenter_Factory.create((Provider) naturalDisasterModelProvider, viewProvider, rxErrorHandlerProvider, provideAdapterProvider));
    this.provideLayoutManagerProvider = DoubleCheck.provider(NaturalDisasterModule_ProvideLayoutManagerFactory.create(viewProvider));
  }

  @Override
  public void inject(NaturalDisasterFragment fragment) {
    injectNaturalDisasterFragment(fragment);
  }

  // Sets the presenter through the base-fragment injector first, then the two fragment-specific
  // fields. Calling inject twice with one component sets the same cached instances again.
  private NaturalDisasterFragment injectNaturalDisasterFragment(NaturalDisasterFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, natureDisasterPresenterProvider.get());
    NaturalDisasterFragment_MembersInjector.injectMAdapter(instance, provideAdapterProvider.get());
    NaturalDisasterFragment_MembersInjector.injectMLayoutManage(instance, provideLayoutManagerProvider.get());
    return instance;
  }

  // Private, but builder() exposes it through the NaturalDisasterComponent.Builder interface, so
  // callers can only use the interface's three methods.
  private static final class Builder implements NaturalDisasterComponent.Builder {
    private NaturalDisasterContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(NaturalDisasterContract.View view) {
      // A null view fails here straight away, so build() only sees null when view was never
      // called.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appCompent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public NaturalDisasterComponent build() {
      // AppComponent is checked first: if neither value was set, the message names AppComponent
      // rather than the view.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(NaturalDisasterContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerNaturalDisasterComponent(this);
    }
  }

  // Adapts AppComponent.rxErrorHandler() to a Provider. It delegates on every get() and throws
  // NullPointerException if the AppComponent returns null.
  private static class AppComponentRxErrorHandler implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    AppComponentRxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Adapts AppComponent.repositoryManager() to a Provider in the same way, rejecting a null result
  // on each call.
  private static class AppComponentRepositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    AppComponentRepositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
