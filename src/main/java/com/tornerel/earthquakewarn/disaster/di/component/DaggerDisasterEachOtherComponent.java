/*
 * Dagger component that injects a DisasterEachOtherActivity with a presenter. The presenter is
 * built from a new model and the view given to the builder. Callers obtain a Builder from
 * builder(), pass the AppComponent through appCompent and the view through view, then call build.
 * build throws IllegalStateException if either value was never set. Each inject call makes a fresh
 * model backed by the app's repository manager and a fresh presenter given the app's RxJava error
 * handler. It then stores that presenter in the activity's mPresenter.
 */
package com.tornerel.earthquakewarn.disaster.di.component;

import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterEachOtherContract;
import com.tornerel.earthquakewarn.disaster.mvp.model.DisasterEachOtherModel;
import com.tornerel.earthquakewarn.disaster.mvp.present.DisasterEachOtherPresent;
import com.tornerel.earthquakewarn.disaster.mvp.present.DisasterEachOtherPresent_Factory;
import com.tornerel.earthquakewarn.disaster.mvp.present.DisasterEachOtherPresent_MembersInjector;
import com.tornerel.earthquakewarn.disaster.mvp.view.activity.DisasterEachOtherActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerDisasterEachOtherComponent implements DisasterEachOtherComponent {
    /**
     * Queried for the repository manager and the error handler every time a model or presenter is
     * made, not cached here.
     */
    private AppComponent appComponent;

    private DisasterEachOtherContract.View view;

    private DaggerDisasterEachOtherComponent(Builder builder) {
        initialize(builder);
    }

    public static DisasterEachOtherComponent.Builder builder() {
        return new DaggerDisasterEachOtherComponent.Builder();
    }

    private DisasterEachOtherModel getDisasterEachOtherModel() {
        // If the app component returns null, checkNotNull throws NullPointerException with this
        // message instead of passing null into the model.
        return new DisasterEachOtherModel(Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    }

    private DisasterEachOtherPresent getDisasterEachOtherPresent() {
        // The presenter is constructed from the model and view first, and its error handler is set
        // by field injection afterwards. That handler is therefore not yet set while its
        // constructor runs.
        return injectDisasterEachOtherPresent(
                DisasterEachOtherPresent_Factory.newDisasterEachOtherPresent(getDisasterEachOtherModel(), view));
    }

    private void initialize(final Builder builder) {
        this.appComponent = builder.appComponent;
        this.view = builder.view;
    }

    @Override
    public void inject(DisasterEachOtherActivity activity) {
        // Nothing is shared between calls: injecting two activities gives each its own presenter
        // and model.
        injectDisasterEachOtherActivity(activity);
    }

    private DisasterEachOtherPresent injectDisasterEachOtherPresent(DisasterEachOtherPresent instance) {
        DisasterEachOtherPresent_MembersInjector.injectMRxErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private DisasterEachOtherActivity injectDisasterEachOtherActivity(DisasterEachOtherActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getDisasterEachOtherPresent());
        return instance;
    }

    /**
     * The setters reject null at once via checkNotNull, and build catches any setter that was
     * never called.
     */
    private static final class Builder implements DisasterEachOtherComponent.Builder {
        private AppComponent appComponent;

        private DisasterEachOtherContract.View view;

        @Override
        public DisasterEachOtherComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(DisasterEachOtherContract.View.class.getCanonicalName() + " must be set");
            }
            // Both values are known to be non-null here, and initialize copies them into the
            // component.
            return new DaggerDisasterEachOtherComponent(this);
        }

        @Override
        public Builder view(DisasterEachOtherContract.View view) {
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
