/*
 * Wires the disaster prevention activity to its presenter. A builder collects the app-level
 * component and the view, and it refuses to build if either is missing. On each inject, the
 * component builds a fresh model from the app component's repository manager and passes it with
 * the stored view to a new presenter. It then sets the presenter's error handler from the app
 * component and hands that presenter to the activity. Nothing is cached, so two inject calls give
 * two distinct presenters.
 */
package com.tornerel.earthquakewarn.disaster.di.component;

import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterPreventionContract;
import com.tornerel.earthquakewarn.disaster.mvp.model.DisasterPreventionModel;
import com.tornerel.earthquakewarn.disaster.mvp.present.DisasterPreventionPresent;
import com.tornerel.earthquakewarn.disaster.mvp.present.DisasterPreventionPresent_Factory;
import com.tornerel.earthquakewarn.disaster.mvp.present.DisasterPreventionPresent_MembersInjector;
import com.tornerel.earthquakewarn.disaster.mvp.view.activity.DisasterPreventionActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerDisasterPreventionComponent implements DisasterPreventionComponent {
  /**
   * Both fields are copied once from the builder in initialize and read on every inject. The
   * builder has already made sure neither is null.
   */
  private AppComponent appComponent;

  private DisasterPreventionContract.View view;

  private DaggerDisasterPreventionComponent(Builder builder) {
      initialize(builder);
  }

  public static DisasterPreventionComponent.Builder builder() {
      return new Builder();
  }

  /**
   * If the app component returns a null repository manager, this throws NullPointerException with
   * the given message instead of building a model.
   */
  private DisasterPreventionModel getDisasterPreventionModel() {
      return new DisasterPreventionModel(Preconditions.checkNotNull(appComponent.repositoryManager(),
              "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The presenter is constructed first and only then field-injected, so its error handler is not
   * yet set while its constructor runs.
   */
  private DisasterPreventionPresent getDisasterPreventionPresent() {
      return injectDisasterPreventionPresent(DisasterPreventionPresent_Factory
              .newDisasterPreventionPresent(getDisasterPreventionModel(), view));
  }

  private void initialize(final Builder builder) {
      this.appComponent = builder.appComponent;

      this.view = builder.view;
  }

  @Override
  public void inject(DisasterPreventionActivity activity) {
      injectDisasterPreventionActivity(activity);
  }

  private DisasterPreventionPresent injectDisasterPreventionPresent(
          DisasterPreventionPresent instance) {
      DisasterPreventionPresent_MembersInjector
              .injectMRxErrorHandler(instance, Preconditions.checkNotNull(
                      appComponent.rxErrorHandler(),
                      "Cannot return null from a non-@Nullable component method"));
      return instance;
  }

  private DisasterPreventionActivity injectDisasterPreventionActivity(
          DisasterPreventionActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(instance, getDisasterPreventionPresent());
      return instance;
  }

  private static final class Builder implements DisasterPreventionComponent.Builder {

      private AppComponent appComponent;

      private DisasterPreventionContract.View view;

      @Override
      public DisasterPreventionComponent build() {
          // The app component is checked before the view, so when both are missing the message
          // names the app component.
          if (appComponent == null) {
              throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
          }
          if (view == null) {
              throw new IllegalStateException(
                      DisasterPreventionContract.View.class.getCanonicalName() + " must be set");
          }
          return new DaggerDisasterPreventionComponent(this);
      }

      @Override
      public Builder view(DisasterPreventionContract.View view) {
          // A null argument fails here with NullPointerException, earlier than the
          // IllegalStateException that build throws for an unset value.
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
