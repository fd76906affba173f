/*
 * Wires the early-warning list activity with Dagger. AppComponent supplies the repository manager
 * and the RxErrorHandler, and EarlywarningListModule builds the adapter, layout manager and
 * SelectDialog from the bound view. After Builder.build, inject gives the activity a new presenter
 * plus the component's memoized adapter, layout manager and dialog. Unlike the two other component
 * implementations here, this one also memoizes the model, so every presenter built by one
 * component shares one model.
 */
package com.tornerel.earthquakewarn.earthquakewarn.di.component;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.earthquakereport.mvp.view.dialog.SelectDialog;
import com.tornerel.earthquakewarn.earthquakewarn.di.module.EarlywarningListModule_ProvideAdapterFactory;
import com.tornerel.earthquakewarn.earthquakewarn.di.module.EarlywarningListModule_ProvideLayoutManagerFactory;
import com.tornerel.earthquakewarn.earthquakewarn.di.module.EarlywarningListModule_ProvidePopupWindowFactory;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlywarningListContract;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.EarlywarningListModel;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.EarlywarningListModel_Factory;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.present.EarlywarningListPresent;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.present.EarlywarningListPresent_Factory;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.present.EarlywarningListPresent_MembersInjector;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.view.activity.EarlywarningListActivity;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.view.activity.EarlywarningListActivity_MembersInjector;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.view.adapter.EarlywarnAdapter;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerEarlywarningListComponent implements EarlywarningListComponent {
  private AppComponent appComponent;

  private EarlywarningListContract.View view;

  private Provider<EarlywarningListContract.View> viewProvider;

  /**
   * Adapts AppComponent.repositoryManager() to a Provider, so the model factory pulls it lazily
   * when the model is first requested.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<EarlywarningListModel> earlywarningListModelProvider;

  private Provider<EarlywarnAdapter> provideAdapterProvider;

  private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

  private Provider<SelectDialog> providePopupWindowProvider;

  private DaggerEarlywarningListComponent(Builder builder) {
    initialize(builder);
  }

  public static EarlywarningListComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Uses the memoized model, so repeated inject calls create distinct presenters around the same
   * model instance.
   */
  private EarlywarningListPresent getEarlywarningListPresent() {
    return injectEarlywarningListPresent(EarlywarningListPresent_Factory.newEarlywarningListPresent(earlywarningListModelProvider.get(), view));
  }

  /**
   * The repository provider must exist before the model provider that captures it, and
   * viewProvider before the three module factories that read the view. Reordering would hand a
   * factory a null field.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.earlywarningListModelProvider = DoubleCheck.provider(EarlywarningListModel_Factory.create(repositoryManagerProvider));
    this.view = builder.view;
    this.appComponent = builder.appComponent;
    this.viewProvider = InstanceFactory.create(builder.view);
    // One adapter per component: the presenter and the activity both receive this same instance.
    this.provideAdapterProvider = DoubleCheck.provider(EarlywarningListModule_ProvideAdapterFactory.create(viewProvider));
    this.provideLayoutManagerProvider = DoubleCheck.provider(EarlywarningListModule_ProvideLayoutManagerFactory.create(viewProvider));
    this.providePopupWindowProvider = DoubleCheck.provider(EarlywarningListModule_ProvidePopupWindowFactory.create(viewProvider));
  }

  @Override
  public void inject(EarlywarningListActivity activity) {
    injectEarlywarningListActivity(activity);
  }

  /**
   * Only the error handler and the adapter are injected into this presenter; it receives no
   * Context.
   */
  private EarlywarningListPresent injectEarlywarningListPresent(EarlywarningListPresent instance) {
    EarlywarningListPresent_MembersInjector.injectMRxErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
    EarlywarningListPresent_MembersInjector.injectMAdapter(instance, provideAdapterProvider.get());
    return instance;
  }

  /**
   * Requesting the presenter first triggers the adapter's creation, and the activity's own get()
   * then returns that memoized instance.
   */
  private EarlywarningListActivity injectEarlywarningListActivity(EarlywarningListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getEarlywarningListPresent());
    EarlywarningListActivity_MembersInjector.injectMAdapter(instance, provideAdapterProvider.get());
    EarlywarningListActivity_MembersInjector.injectMLayoutManage(instance, provideLayoutManagerProvider.get());
    EarlywarningListActivity_MembersInjector.injectMPopupWindow(instance, providePopupWindowProvider.get());
    return instance;
  }

  private static final class Builder implements EarlywarningListComponent.Builder {
    private AppComponent appComponent;

    private EarlywarningListContract.View view;

    @Override
    public Builder appCompent(AppComponent appComponent) {
      // Rejects null at once with a NullPointerException, so build only checks for setters that
      // were never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(EarlywarningListContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public EarlywarningListComponent build() {
      // Both setters must run before build; a missing one raises an IllegalStateException that
      // names its type.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(EarlywarningListContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerEarlywarningListComponent(this);
    }
  }

  /**
   * Reads from AppComponent on every get() instead of caching, and turns a null repository manager
   * into a NullPointerException with the shown message.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
