/*
 * Builds and holds the object graph for one ComplainActivity. The builder collects the view and
 * AppComponent, initialize wires providers without creating anything, and inject pulls the
 * presenter, adapter, layout manager and list into the activity. Model, presenter, adapter, list
 * and layout manager are cached per component instance, so the adapter and list the activity
 * receives are the same objects passed to the presenter. Repository manager and error handler are
 * fetched from AppComponent on each request instead of being cached here.
 */
package com.tornerel.earthquakewarn.mine.di.component;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.mine.di.module.ComplainModule_ProvideAdapterFactory;
import com.tornerel.earthquakewarn.mine.di.module.ComplainModule_ProvideDataListFactory;
import com.tornerel.earthquakewarn.mine.di.module.ComplainModule_ProvideLayoutManagerFactory;
import com.tornerel.earthquakewarn.mine.mvp.contract.ComplainContract;
import com.tornerel.earthquakewarn.mine.mvp.model.ComplainModel;
import com.tornerel.earthquakewarn.mine.mvp.model.ComplainModel_Factory;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Complain;
import com.tornerel.earthquakewarn.mine.mvp.present.ComplainPresent;
import com.tornerel.earthquakewarn.mine.mvp.present.ComplainPresent_Factory;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.ComplainActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.ComplainActivity_MembersInjector;
import com.tornerel.earthquakewarn.mine.mvp.view.adapter.ComplainAdapter;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerComplainComponent implements ComplainComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<ComplainModel> complainModelProvider;

  private Provider<ComplainContract.View> viewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private Provider<ComplainAdapter> provideAdapterProvider;

  private Provider<List<Complain>> provideDataListProvider;

  private Provider<ComplainPresent> complainPresentProvider;

  private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

  private DaggerComplainComponent(Builder builder) {

    initialize(builder);
  }

  public static ComplainComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each factory captures the provider objects it is given at create
   * time, so a provider must be assigned before any later factory that depends on it. Moving the
   * presenter above the adapter or list would hand it null providers.
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);

    // DoubleCheck caches the first result, so one ComplainModel exists per component however often
    // it is requested.
    this.complainModelProvider =
        DoubleCheck.provider(ComplainModel_Factory.create(repositoryManagerProvider));

    this.viewProvider = InstanceFactory.create(builder.view);

    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);

    this.provideAdapterProvider =
        DoubleCheck.provider(ComplainModule_ProvideAdapterFactory.create());

    this.provideDataListProvider =
        DoubleCheck.provider(ComplainModule_ProvideDataListFactory.create());

    // Nothing is built yet; the presenter is created on the first get(), and later calls return
    // that same presenter.
    this.complainPresentProvider =
        DoubleCheck.provider(
            ComplainPresent_Factory.create(
                (Provider) complainModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                provideAdapterProvider,
                provideDataListProvider));

    this.provideLayoutManagerProvider =
        DoubleCheck.provider(ComplainModule_ProvideLayoutManagerFactory.create(viewProvider));
  }

  @Override
  public void inject(ComplainActivity activity) {
    injectComplainActivity(activity);
  }

  /**
   * Because the adapter and list providers are cached, the presenter built here and the following
   * adapter and list lookups share the very same instances instead of creating new ones.
   */
  private ComplainActivity injectComplainActivity(ComplainActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, complainPresentProvider.get());
    ComplainActivity_MembersInjector.injectMAdapter(instance, provideAdapterProvider.get());
    ComplainActivity_MembersInjector.injectMLayoutManage(
        instance, provideLayoutManagerProvider.get());
    ComplainActivity_MembersInjector.injectMList(instance, provideDataListProvider.get());
    return instance;
  }

  private static final class Builder implements ComplainComponent.Builder {
    private ComplainContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(ComplainContract.View view) {
      // Null is rejected at the setter, so build() only sees null when the setter was never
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
    public ComplainComponent build() {
      // appComponent is checked before view, so when both are missing the message names
      // AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(ComplainContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerComplainComponent(this);
    }
  }

  /**
   * No caching here: each get() asks AppComponent again and fails with a NullPointerException
   * carrying the message below if it returns null.
   */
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
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
