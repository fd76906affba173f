/*
 * Wires the disaster reporting activity to its presenter, which also receives a runtime-permission
 * helper. The builder requires both the app component and the view. Initialize copies them and
 * wraps the view in a provider that feeds a memoized permission-helper provider. On each inject, a
 * new model and presenter are created. The presenter gets the app component's error handler and
 * the shared permission helper, and the activity receives the presenter.
 */
package com.tornerel.earthquakewarn.disaster.di.component;

import com.tornerel.earthquakewarn.disaster.di.module.DisasterReportedModule_ProvidePermisssionFactory;
import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterReportedContract;
import com.tornerel.earthquakewarn.disaster.mvp.model.DisasterReportedModel;
import com.tornerel.earthquakewarn.disaster.mvp.present.DisasterReportedPresent;
import com.tornerel.earthquakewarn.disaster.mvp.present.DisasterReportedPresent_Factory;
import com.tornerel.earthquakewarn.disaster.mvp.present.DisasterReportedPresent_MembersInjector;
import com.tornerel.earthquakewarn.disaster.mvp.view.activity.DisasterReportedActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDisasterReportedComponent implements DisasterReportedComponent {
  private AppComponent appComponent;

  private DisasterReportedContract.View view;

  /**
   * Holds the same view as the plain field, in provider form, because the permission factory takes
   * a provider rather than an instance.
   */
  private Provider<DisasterReportedContract.View> viewProvider;

  /**
   * Memoized through DoubleCheck, so the first get builds the RxPermissions object. Every later
   * get, across all inject calls on this component, returns that same object.
   */
  private Provider<RxPermissions> providePermisssionProvider;

  private DaggerDisasterReportedComponent(Builder builder) {
      initialize(builder);
  }

  public static DisasterReportedComponent.Builder builder() {
      return new Builder();
  }

  private DisasterReportedModel getDisasterReportedModel() {
      return new DisasterReportedModel(Preconditions.checkNotNull(appComponent.repositoryManager(),
              "Cannot return null from a non-@Nullable component method"));
  }

  private DisasterReportedPresent getDisasterReportedPresent() {
      return injectDisasterReportedPresent(DisasterReportedPresent_Factory.newDisasterReportedPresent(getDisasterReportedModel(), view));
  }

  private void initialize(final Builder builder) {
      this.appComponent = builder.appComponent;

      this.view = builder.view;

      // InstanceFactory.create rejects null, which build has already ruled out. This line must run
      // before the next one, which reads viewProvider.
      this.viewProvider = InstanceFactory.create(builder.view);

      this.providePermisssionProvider = DoubleCheck.provider(DisasterReportedModule_ProvidePermisssionFactory.create(viewProvider));
  }

  @Override
  public void inject(DisasterReportedActivity activity) {
      injectDisasterReportedActivity(activity);
  }

  private DisasterReportedPresent injectDisasterReportedPresent(
          DisasterReportedPresent instance) {
      DisasterReportedPresent_MembersInjector
              .injectMRxErrorHandler(instance, Preconditions.checkNotNull(
                      appComponent.rxErrorHandler(),
                      "Cannot return null from a non-@Nullable component method"));

      // Because the permission provider is memoized, presenters from separate inject calls share
      // one RxPermissions object even though each presenter is new.
      DisasterReportedPresent_MembersInjector.injectMRxPermissions(instance,
              providePermisssionProvider.get());
      return instance;
  }

  private DisasterReportedActivity injectDisasterReportedActivity(
          DisasterReportedActivity instance) {
      BaseActivity_MembersInjector.injectMPresenter(instance, getDisasterReportedPresent());
      return instance;
  }

  private static final class Builder implements DisasterReportedComponent.Builder {

      private AppComponent appComponent;

      private DisasterReportedContract.View view;

      @Override
      public DisasterReportedComponent build() {
          // Checks run in a fixed order, so a builder with nothing set reports the missing app
          // component first.
          if (appComponent == null) {
              throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
          }
          if (view == null) {
              throw new IllegalStateException(
                      DisasterReportedContract.View.class.getCanonicalName() + " must be set");
          }
          return new DaggerDisasterReportedComponent(this);
      }

      @Override
      public Builder view(DisasterReportedContract.View view) {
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
