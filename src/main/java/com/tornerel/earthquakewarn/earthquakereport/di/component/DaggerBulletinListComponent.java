/*
 * Implements BulletinListComponent for the bulletin list screen. The builder demands the app
 * component and the view. initialize then wires memoized providers for the list model, the
 * adapter, the layout manager and the selection dialog; the last three are built from the view.
 * Each inject call makes a new BulletinListPresent from the cached model and the view, and gives
 * it the error handler and adapter. It then sets the presenter, adapter, layout manager and dialog
 * on the activity. Because the adapter provider is memoized, the presenter and the activity share
 * one adapter instance.
 */
package com.tornerel.earthquakewarn.earthquakereport.di.component;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.earthquakereport.di.module.BulletinListModule_ProvideAdapterFactory;
import com.tornerel.earthquakewarn.earthquakereport.di.module.BulletinListModule_ProvideLayoutManagerFactory;
import com.tornerel.earthquakewarn.earthquakereport.di.module.BulletinListModule_ProvidePopupWindowFactory;
import com.tornerel.earthquakewarn.earthquakereport.mvp.contract.BulletinListContract;
import com.tornerel.earthquakewarn.earthquakereport.mvp.model.BulletinListModel;
import com.tornerel.earthquakewarn.earthquakereport.mvp.model.BulletinListModel_Factory;
import com.tornerel.earthquakewarn.earthquakereport.mvp.present.BulletinListPresent;
import com.tornerel.earthquakewarn.earthquakereport.mvp.present.BulletinListPresent_Factory;
import com.tornerel.earthquakewarn.earthquakereport.mvp.present.BulletinListPresent_MembersInjector;
import com.tornerel.earthquakewarn.earthquakereport.mvp.view.activity.BulletinListActivity;
import com.tornerel.earthquakewarn.earthquakereport.mvp.view.activity.BulletinListActivity_MembersInjector;
import com.tornerel.earthquakewarn.earthquakereport.mvp.view.adapter.BulletinListAdapter;
import com.tornerel.earthquakewarn.earthquakereport.mvp.view.dialog.SelectDialog;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"})
public final class DaggerBulletinListComponent implements BulletinListComponent {
  // Memoized, so every presenter made by this component gets the same BulletinListModel.
  private Provider<BulletinListModel> bulletinListModelProvider;

  // Reads the repository manager from the app component only when the model is first built, so the
  // model factory does not need the app component itself.
  private RepositoryManagerProvider repositoryManagerProvider;

  private BulletinListContract.View view;

  private AppComponent appComponent;

  // Wraps the view as a provider, because the module factories take providers rather than plain
  // values.
  private Provider<BulletinListContract.View> viewProvider;

  private Provider<BulletinListAdapter> provideAdapterProvider;

  private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

  private Provider<SelectDialog> providePopupWindowProvider;

  private DaggerBulletinListComponent(Builder builder) {

    initialize(builder);

  }

  public static BulletinListComponent.Builder builder() {
    return new Builder();
  }

  // Order matters here. repositoryManagerProvider must exist before the model provider that takes
  // it, and viewProvider must exist before the three view-based providers.
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.bulletinListModelProvider =
        DoubleCheck.provider(BulletinListModel_Factory.create(repositoryManagerProvider));
    this.view = builder.view;
    this.appComponent = builder.appComponent;
    this.viewProvider = InstanceFactory.create(builder.view);
    this.provideAdapterProvider =
        DoubleCheck.provider(BulletinListModule_ProvideAdapterFactory.create(viewProvider));
    this.provideLayoutManagerProvider =
        DoubleCheck.provider(BulletinListModule_ProvideLayoutManagerFactory.create(viewProvider));
    this.providePopupWindowProvider =
        DoubleCheck.provider(BulletinListModule_ProvidePopupWindowFactory.create(viewProvider));
  }

  @Override
  public void inject(BulletinListActivity activity) {
    injectBulletinListActivity(activity);
  }

  // The presenter itself is not cached, so each call builds a new one; the model it receives is
  // the same cached instance every time.
  private BulletinListPresent getBulletinListPresent() {
    return injectBulletinListPresent(
        BulletinListPresent_Factory.newBulletinListPresent(
            bulletinListModelProvider.get(), view));
  }

  private BulletinListPresent injectBulletinListPresent(BulletinListPresent instance) {
    BulletinListPresent_MembersInjector.injectMRxErrorHandler(
        instance,
        Preconditions.checkNotNull(
            appComponent.rxErrorHandler(),
            "Cannot return null from a non-@Nullable component method"));
    // The first get on the memoized adapter provider happens here. The activity later receives
    // this same object.
    BulletinListPresent_MembersInjector.injectMAdapter(
        instance, provideAdapterProvider.get());
    return instance;
  }

  // The presenter is built first, so the adapter is created inside it, and the later get for the
  // activity returns the cached instance. The layout manager and dialog are created on their first
  // get here, from the view's activity and context.
  private BulletinListActivity injectBulletinListActivity(BulletinListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBulletinListPresent());
    BulletinListActivity_MembersInjector.injectMAdapter(instance, provideAdapterProvider.get());
    BulletinListActivity_MembersInjector.injectMLayoutManage(instance, provideLayoutManagerProvider.get());
    BulletinListActivity_MembersInjector.injectMPopupWindow(instance, providePopupWindowProvider.get());
    return instance;
  }

  private static final class Builder implements BulletinListComponent.Builder {
    private AppComponent appComponent;

    private BulletinListContract.View view;

    @Override
    public Builder appCompent(AppComponent appCompent) {
      this.appComponent = Preconditions.checkNotNull(appCompent);
      return this;
    }

    @Override
    public Builder view(BulletinListContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public BulletinListComponent build() {
      // The setters already reject null, so these checks only catch a setter that was never called
      // before build.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(BulletinListContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerBulletinListComponent(this);
    }
  }

  // Supplies the repository manager of the app component on each request
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
