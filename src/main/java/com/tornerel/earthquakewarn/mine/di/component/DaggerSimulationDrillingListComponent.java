/*
 * Supplies the drill list screen with its presenter, a SimulationAdapter and a RecyclerView layout
 * manager. The Builder takes the screen's view and AppComponent. In initialize, the repository
 * manager feeds the model, and the view feeds the RxPermissions and layout-manager module methods.
 * The presenter factory receives the model, view, error handler, permissions and adapter
 * providers. Everything except the view wrapper and the AppComponent adapters is cached per
 * component, so the adapter provider given to the presenter factory is the same cached provider
 * the activity's adapter field is filled from.
 */
package com.tornerel.earthquakewarn.mine.di.component;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.mine.di.module.SimulationDrillingListModule_ProvideAdapterFactory;
import com.tornerel.earthquakewarn.mine.di.module.SimulationDrillingListModule_ProvideLayoutManagerFactory;
import com.tornerel.earthquakewarn.mine.di.module.SimulationDrillingListModule_ProvidePermisssionFactory;
import com.tornerel.earthquakewarn.mine.mvp.contract.SimulationDrillingListContract;
import com.tornerel.earthquakewarn.mine.mvp.model.SimulationDrillingListModel;
import com.tornerel.earthquakewarn.mine.mvp.model.SimulationDrillingListModel_Factory;
import com.tornerel.earthquakewarn.mine.mvp.present.SimulationDrillingListPresent;
import com.tornerel.earthquakewarn.mine.mvp.present.SimulationDrillingListPresent_Factory;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.SimulationDrillingListActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.SimulationDrillingListActivity_MembersInjector;
import com.tornerel.earthquakewarn.mine.mvp.view.adapter.SimulationAdapter;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerSimulationDrillingListComponent implements SimulationDrillingListComponent {
  private Provider<SimulationDrillingListModel> simulationDrillingListModelProvider;

  private Provider<SimulationDrillingListContract.View> viewProvider;

  private AppComponentRxErrorHandler rxErrorHandlerProvider;

  private Provider<RxPermissions> providePermisssionProvider;

  private Provider<SimulationAdapter> provideAdapterProvider;

  private Provider<SimulationDrillingListPresent> simulationDrillingListPresentProvider;

  private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

  private AppComponentRepositoryManager repositoryManagerProvider;

  private DaggerSimulationDrillingListComponent(Builder builder) {

    initialize(builder);
  }

  public static SimulationDrillingListComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements SimulationDrillingListComponent.Builder {
    private SimulationDrillingListContract.View view;

    private AppComponent appComponent;

    @Override
    public SimulationDrillingListComponent build() {
      // Rejects a build where appCompent or view was skipped, naming the missing type in the
      // IllegalStateException message.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            SimulationDrillingListContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerSimulationDrillingListComponent(this);
    }

    @Override
    public Builder view(SimulationDrillingListContract.View view) {
      // Null is refused here with NullPointerException, so build only has to detect a setter that
      // was never called.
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
   * Order follows dependencies. viewProvider is assigned before the permission and layout-manager
   * factories that capture it. Permissions and adapter come before the presenter factory. The
   * layout manager is set up last because only the activity injection reads it and no other
   * factory captures it.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider =
        new AppComponentRepositoryManager(builder.appComponent);
    this.simulationDrillingListModelProvider =
        DoubleCheck.provider(SimulationDrillingListModel_Factory.create(repositoryManagerProvider));
    this.viewProvider = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider = new AppComponentRxErrorHandler(builder.appComponent);
    this.providePermisssionProvider =
        DoubleCheck.provider(SimulationDrillingListModule_ProvidePermisssionFactory.create(viewProvider));
    // The adapter module method takes no inputs, so its factory needs no provider; DoubleCheck
    // still limits it to one adapter per component.
    this.provideAdapterProvider =
        DoubleCheck.provider(SimulationDrillingListModule_ProvideAdapterFactory.create());
    this.simulationDrillingListPresentProvider =
        DoubleCheck.provider(
            SimulationDrillingListPresent_Factory.create(
                (Provider) simulationDrillingListModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                providePermisssionProvider,
                provideAdapterProvider));
    this.provideLayoutManagerProvider =
        DoubleCheck.provider(SimulationDrillingListModule_ProvideLayoutManagerFactory.create(viewProvider));
  }

  @Override
  public void inject(SimulationDrillingListActivity activity) {
    injectSimulationDrillingListActivity(activity);
  }

  /**
   * Each of the three fields receives the cached instance of its provider. Injecting a second
   * activity with the same component would therefore hand it the very same presenter, adapter and
   * layout manager objects as the first.
   */
  private SimulationDrillingListActivity injectSimulationDrillingListActivity(
      SimulationDrillingListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, simulationDrillingListPresentProvider.get());
    SimulationDrillingListActivity_MembersInjector.injectMAdapter(instance, provideAdapterProvider.get());
    // The layout manager is built from the bound view the first time this get runs, then reused.
    SimulationDrillingListActivity_MembersInjector.injectMLayoutManage(
        instance, provideLayoutManagerProvider.get());
    return instance;
  }

  private static class AppComponentRepositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    AppComponentRepositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Fetches the repository manager from AppComponent on each call; a null value throws
      // NullPointerException with this message.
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
      // Fetches the error handler from AppComponent on each call and rejects null the same way.
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
