/*
 * Dagger component that gives a DisasterEarlywarningActivity its presenter. The presenter is
 * assembled from a new DisasterEarlywarningModel and the contract view supplied to the builder.
 * Use builder(), then appCompent and view, then build. build refuses with IllegalStateException
 * when either the AppComponent or the view is absent. On every inject a new model is made over the
 * app's repository manager. A new presenter is then made around it, receives the app's RxJava
 * error handler, and is placed in the activity's mPresenter.
 */
package com.tornerel.earthquakewarn.disaster.di.component;

import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterEarlywarningContract;
import com.tornerel.earthquakewarn.disaster.mvp.model.DisasterEarlywarningModel;
import com.tornerel.earthquakewarn.disaster.mvp.present.DisasterEarlywarningPresent;
import com.tornerel.earthquakewarn.disaster.mvp.present.DisasterEarlywarningPresent_Factory;
import com.tornerel.earthquakewarn.disaster.mvp.present.DisasterEarlywarningPresent_MembersInjector;
import com.tornerel.earthquakewarn.disaster.mvp.view.activity.DisasterEarlywarningActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerDisasterEarlywarningComponent implements DisasterEarlywarningComponent {
    /**
     * Kept so the repository manager and error handler are fetched from it on demand at each
     * injection.
     */
    private AppComponent appComponent;

    private DisasterEarlywarningContract.View view;

    private DaggerDisasterEarlywarningComponent(Builder builder) {
        initialize(builder);
    }

    public static DisasterEarlywarningComponent.Builder builder() {
        return new DaggerDisasterEarlywarningComponent.Builder();
    }

    private DisasterEarlywarningModel getDisasterEarlywarningModel() {
        // A null repository manager from the app component is turned into a NullPointerException
        // carrying this message.
        return new DisasterEarlywarningModel(Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method"));
    }

    private DisasterEarlywarningPresent getDisasterEarlywarningPresent() {
        // Constructor injection of model and view happens before the error handler is injected
        // into the field, so the constructor cannot use that handler.
        return injectDisasterEarlywarningPresent(
                DisasterEarlywarningPresent_Factory.newDisasterEarlywarningPresent(getDisasterEarlywarningModel(), view));
    }

    private void initialize(final Builder builder) {
        this.appComponent = builder.appComponent;
        this.view = builder.view;
    }

    @Override
    public void inject(DisasterEarlywarningActivity activity) {
        // Each call builds a separate presenter and model; no instance survives from one activity
        // to the next.
        injectDisasterEarlywarningActivity(activity);
    }

    private DisasterEarlywarningPresent injectDisasterEarlywarningPresent(DisasterEarlywarningPresent instance) {
        // A null error handler from the app component fails here rather than inside the presenter
        // later.
        DisasterEarlywarningPresent_MembersInjector.injectMRxErrorHandler(instance, Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private DisasterEarlywarningActivity injectDisasterEarlywarningActivity(DisasterEarlywarningActivity instance) {
        BaseActivity_MembersInjector.injectMPresenter(instance, getDisasterEarlywarningPresent());
        return instance;
    }

    /**
     * Null arguments to view or appCompent fail immediately, and a setter that was skipped fails
     * when build runs.
     */
    private static final class Builder implements DisasterEarlywarningComponent.Builder {
        private AppComponent appComponent;

        private DisasterEarlywarningContract.View view;

        @Override
        public DisasterEarlywarningComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(DisasterEarlywarningContract.View.class.getCanonicalName() + " must be set");
            }
            // Reached only with both values set, which initialize then copies into the component.
            return new DaggerDisasterEarlywarningComponent(this);
        }

        @Override
        public Builder view(DisasterEarlywarningContract.View view) {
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
