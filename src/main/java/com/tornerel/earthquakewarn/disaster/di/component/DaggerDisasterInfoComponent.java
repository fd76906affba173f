/*
 * Dagger component that injects a DisasterInfoActivity and its presenter, sharing some objects
 * between them. The adapter, the EachOtherSideModel, the EachOther and the layout manager are each
 * wrapped in DoubleCheck. Each of those four is therefore created on first request and reused for
 * the life of this component instance. The presenter and its DisasterInfoModel are still created
 * anew on every inject. The builder needs both the AppComponent and the view, and build throws
 * IllegalStateException if either is missing. The view reaches the module factories through an
 * InstanceFactory provider, as well as going straight into the presenter constructor.
 */
package com.tornerel.earthquakewarn.disaster.di.component;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.disaster.di.module.DisasterInfoModule_ProvideAdapterFactory;
import com.tornerel.earthquakewarn.disaster.di.module.DisasterInfoModule_ProvideEachOtherFactory;
import com.tornerel.earthquakewarn.disaster.di.module.DisasterInfoModule_ProvideEachOtherSideModelFactory;
import com.tornerel.earthquakewarn.disaster.di.module.DisasterInfoModule_ProvideLayoutManagerFactory;
import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterInfoContract;
import com.tornerel.earthquakewarn.disaster.mvp.model.DisasterInfoModel;
import com.tornerel.earthquakewarn.disaster.mvp.model.EachOtherSideModel;
import com.tornerel.earthquakewarn.disaster.mvp.model.bean.EachOther;
import com.tornerel.earthquakewarn.disaster.mvp.present.DisasterInfoPresent;
import com.tornerel.earthquakewarn.disaster.mvp.present.DisasterInfoPresent_Factory;
import com.tornerel.earthquakewarn.disaster.mvp.present.DisasterInfoPresent_MembersInjector;
import com.tornerel.earthquakewarn.disaster.mvp.view.activity.DisasterInfoActivity;
import com.tornerel.earthquakewarn.disaster.mvp.view.activity.DisasterInfoActivity_MembersInjector;
import com.tornerel.earthquakewarn.disaster.mvp.view.adapter.DisasterInfoAdapter;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDisasterInfoComponent implements DisasterInfoComponent {
    private AppComponent appComponent;

    private DisasterInfoContract.View view;

    /**
     * Memoized by DoubleCheck, so the presenter and the activity receive the same adapter
     * instance.
     */
    private Provider<DisasterInfoAdapter> provideAdapterProvider;

    private Provider<EachOtherSideModel> provideEachOtherSideModelProvider;

    private Provider<EachOther> provideEachOtherProvider;

    private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

    /**
     * Wraps the builder's view so the module factories can take it as a Provider.
     */
    private Provider<DisasterInfoContract.View> viewProvider;

    private DaggerDisasterInfoComponent(Builder builder) {
        initialize(builder);
    }

    public static DisasterInfoComponent.Builder builder() {
        return new DaggerDisasterInfoComponent.Builder();
    }

    private DisasterInfoModel getDisasterInfoModel() {
        // A null repository manager from the app component is reported as a NullPointerException
        // with this message.
        return new DisasterInfoModel(Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    }

    private DisasterInfoPresent getDisasterInfoPresent() {
        // The model and view go in through the constructor, and the error handler, adapter,
        // EachOtherSideModel and EachOther are set by field injection afterwards.
        return injectDisasterInfoPresent(
                DisasterInfoPresent_Factory.newDisasterInfoPresent(getDisasterInfoModel(), view));
    }

    private void initialize(final Builder builder) {
        this.appComponent = builder.appComponent;
        this.view = builder.view;

        this.provideAdapterProvider = DoubleCheck
                .provider(DisasterInfoModule_ProvideAdapterFactory.create());

        // viewProvider must be created before the three factories below that take it; built
        // earlier, they would capture a null provider.
        this.viewProvider = InstanceFactory.create(builder.view);

        this.provideEachOtherSideModelProvider = DoubleCheck.provider(DisasterInfoModule_ProvideEachOtherSideModelFactory
                .create(viewProvider));

        // Memoized like the adapter: the EachOther given to the presenter is the same object later
        // given to the activity.
        this.provideEachOtherProvider = DoubleCheck.provider(DisasterInfoModule_ProvideEachOtherFactory.create(viewProvider));

        this.provideLayoutManagerProvider = DoubleCheck
                .provider(DisasterInfoModule_ProvideLayoutManagerFactory.create(viewProvider));
    }

    @Override
    public void inject(DisasterInfoActivity activity) {
        // A second inject through the same component builds a new presenter but reuses the same
        // adapter, EachOther and layout manager.
        injectDisasterInfoActivity(activity);
    }

    private DisasterInfoPresent injectDisasterInfoPresent(DisasterInfoPresent instance) {
        DisasterInfoPresent_MembersInjector.injectMRxErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
        // The first get on this component creates the adapter, and later gets return it.
        DisasterInfoPresent_MembersInjector.injectMAdapter(instance, provideAdapterProvider.get());
        DisasterInfoPresent_MembersInjector.injectEachOtherSideModel(instance, provideEachOtherSideModelProvider.get());
        DisasterInfoPresent_MembersInjector.injectEachOther(instance, provideEachOtherProvider.get());
        return instance;
    }

    private DisasterInfoActivity injectDisasterInfoActivity(DisasterInfoActivity instance) {
        // The presenter is injected first, so the shared adapter and EachOther are created during
        // this call and then handed to the activity below.
        BaseActivity_MembersInjector.injectMPresenter(instance, getDisasterInfoPresent());
        // Same instance the presenter received, so the activity and presenter operate on one
        // adapter.
        DisasterInfoActivity_MembersInjector.injectMAdapter(instance, provideAdapterProvider.get());
        DisasterInfoActivity_MembersInjector.injectMLayoutManage(instance, provideLayoutManagerProvider.get());
        DisasterInfoActivity_MembersInjector.injectEachOther(instance, provideEachOtherProvider.get());
        return instance;
    }

    /**
     * The setters reject null at once with checkNotNull, and build detects any setter that was
     * never called.
     */
    private static final class Builder implements DisasterInfoComponent.Builder {
        private AppComponent appComponent;

        private DisasterInfoContract.View view;

        @Override
        public DisasterInfoComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(DisasterInfoContract.View.class.getCanonicalName() + " must be set");
            }
            // With both values known non-null, initialize can build the providers, including the
            // InstanceFactory for the view.
            return new DaggerDisasterInfoComponent(this);
        }

        @Override
        public Builder view(DisasterInfoContract.View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public Builder appCompent(AppComponent component) {
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
