/*
 * Wires an InstructionsListActivity to its presenter, list adapter and layout manager. The builder
 * receives the view and AppComponent. Initialize chains providers so that the model draws on the
 * repository manager, InstructionsListModule makes the Activity and the layout manager from the
 * view, and the presenter is built from the model, view, error handler, Activity and adapter.
 * Inject fills three members, and because the adapter provider is cached the presenter and the
 * activity share one adapter.
 */
package com.tornerel.earthquakewarn.mine.di.component;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.mine.di.module.InstructionsListModule_ProvideActivityFactory;
import com.tornerel.earthquakewarn.mine.di.module.InstructionsListModule_ProvideAdapterFactory;
import com.tornerel.earthquakewarn.mine.di.module.InstructionsListModule_ProvideLayoutManagerFactory;
import com.tornerel.earthquakewarn.mine.mvp.contract.InstructionsListContract;
import com.tornerel.earthquakewarn.mine.mvp.model.InstructionsListModel;
import com.tornerel.earthquakewarn.mine.mvp.model.InstructionsListModel_Factory;
import com.tornerel.earthquakewarn.mine.mvp.present.InstructionsListPresent;
import com.tornerel.earthquakewarn.mine.mvp.present.InstructionsListPresent_Factory;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.InstructionsListActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.InstructionsListActivity_MembersInjector;
import com.tornerel.earthquakewarn.mine.mvp.view.adapter.InstructionsListAdapter;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerInstructionsListComponent implements InstructionsListComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<InstructionsListModel> instructionsListModelProvider;

  private Provider<InstructionsListContract.View> viewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private Provider<Activity> provideActivityProvider;

  private Provider<InstructionsListAdapter> provideAdapterProvider;

  private Provider<InstructionsListPresent> instructionsListPresentProvider;

  private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

  private DaggerInstructionsListComponent(Builder builder) {

    initialize(builder);
  }

  public static InstructionsListComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Ordering is required here, not a matter of style: factories hold on to the provider references
   * passed at create time, so the activity and adapter providers must be set before the presenter
   * factory that consumes them.
   */
  private void initialize(final Builder builder) {

    this.repositoryManagerProvider =
        new RepositoryManagerProvider(builder.appComponent);

    this.instructionsListModelProvider =
        DoubleCheck.provider(InstructionsListModel_Factory.create(repositoryManagerProvider));

    this.viewProvider = InstanceFactory.create(builder.view);

    this.rxErrorHandlerProvider =
        new RxErrorHandlerProvider(builder.appComponent);

    this.provideActivityProvider =
        DoubleCheck.provider(InstructionsListModule_ProvideActivityFactory.create(viewProvider));

    // The adapter factory takes no inputs, but wrapping it in DoubleCheck is what makes the
    // presenter's adapter and the activity's mAdapter a single object.
    this.provideAdapterProvider =
        DoubleCheck.provider(InstructionsListModule_ProvideAdapterFactory.create());

    this.instructionsListPresentProvider =
        DoubleCheck.provider(
            InstructionsListPresent_Factory.create(
                (Provider) instructionsListModelProvider,
                viewProvider,
                rxErrorHandlerProvider,
                provideActivityProvider,
                provideAdapterProvider));

    // Assigned after the presenter because nothing above depends on it; it only needs the view
    // provider.
    this.provideLayoutManagerProvider =
        DoubleCheck.provider(InstructionsListModule_ProvideLayoutManagerFactory.create(viewProvider));
  }

  @Override
  public void inject(InstructionsListActivity activity) {
    injectInstructionsListActivity(activity);
  }

  /**
   * Whichever of these lookups runs first creates the cached adapter and the others reuse it, so
   * the presenter and mAdapter hold one instance regardless of order.
   */
  private InstructionsListActivity injectInstructionsListActivity(InstructionsListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, instructionsListPresentProvider.get());
    InstructionsListActivity_MembersInjector.injectMAdapter(instance, provideAdapterProvider.get());
    // injectMLayoutManage receives the cached layout manager, so repeated injections through this
    // component reuse it.
    InstructionsListActivity_MembersInjector.injectMLayoutManage(
        instance, provideLayoutManagerProvider.get());
    return instance;
  }

  private static final class Builder implements InstructionsListComponent.Builder {
    private InstructionsListContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(InstructionsListContract.View view) {
      // A null view fails here with a NullPointerException, before build() is reached.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appCompent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public InstructionsListComponent build() {
      // build() accepts the inputs in any setter order, but it checks AppComponent before the view
      // when reporting a missing one.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(InstructionsListContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerInstructionsListComponent(this);
    }
  }

  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Fetched from AppComponent on every call with no caching in this component; a null return
      // throws NullPointerException with the message below.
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
      // The error handler follows the same uncached path, so this component never stores it.
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
