/*
 * Injects the disaster shelter fragment with its presenter. A builder must receive the app
 * component and the view before build succeeds, and the component then keeps both. Each inject
 * call makes a new model over the app component's repository manager and constructs the presenter
 * from that model and the view. It then sets the presenter's error handler and assigns the
 * presenter to the fragment.
 */
package com.tornerel.earthquakewarn.disaster.di.component;

import com.tornerel.earthquakewarn.base.mvp.presenter.BasePresenter_MembersInjector;
import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterShelterContract;
import com.tornerel.earthquakewarn.disaster.mvp.model.DisasterShelterModel;
import com.tornerel.earthquakewarn.disaster.mvp.present.DisasterShelterPresent;
import com.tornerel.earthquakewarn.disaster.mvp.present.DisasterShelterPresent_Factory;
import com.tornerel.earthquakewarn.disaster.mvp.view.fragment.DisasterShelterFragment;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerDisasterShelterComponent implements DisasterShelterComponent {
  private AppComponent appComponent;

  /**
   * Passed unchanged into every presenter this component creates, so all of them report to the one
   * view given to the builder.
   */
  private DisasterShelterContract.View view;

  private DaggerDisasterShelterComponent(Builder builder) {
      initialize(builder);
  }

  public static DisasterShelterComponent.Builder builder() {
      return new Builder();
  }

  private DisasterShelterModel getDisasterShelterModel() {
      // Reads the repository manager on every call rather than once, and throws
      // NullPointerException with this message if it comes back null.
      return new DisasterShelterModel(Preconditions.checkNotNull(appComponent.repositoryManager(),
              "Cannot return null from a non-@Nullable component method"));
  }

  private DisasterShelterPresent getDisasterShelterPresent() {
      return injectDisasterShelterPresent(DisasterShelterPresent_Factory.newDisasterShelterPresent(getDisasterShelterModel(), view));
  }

  private void initialize(final Builder builder) {
      this.appComponent = builder.appComponent;

      this.view = builder.view;
  }

  @Override
  public void inject(DisasterShelterFragment fragment) {
      injectDisasterShelterFragment(fragment);
  }

  private DisasterShelterPresent injectDisasterShelterPresent(
          DisasterShelterPresent instance) {
      // The error handler is set through the base presenter's injector rather than one specific to
      // the shelter presenter.
      BasePresenter_MembersInjector
              .injectMRxErrorHandler(instance, Preconditions
                      .checkNotNull(appComponent.rxErrorHandler(),
                              "Cannot return null from a non-@Nullable component method"));
      return instance;
  }

  private DisasterShelterFragment injectDisasterShelterFragment(
          DisasterShelterFragment instance) {
      // The presenter is fully built and injected before the fragment's field is set, so the
      // fragment never holds a half-injected presenter.
      BaseFragment_MembersInjector.injectMPresenter(instance, getDisasterShelterPresent());
      return instance;
  }

  private static final class Builder implements DisasterShelterComponent.Builder {

      private AppComponent appComponent;

      private DisasterShelterContract.View view;

      @Override
      public DisasterShelterComponent build() {
          // Build fails with IllegalStateException if either value was never set; the app
          // component is checked first.
          if (appComponent == null) {
              throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
          }
          if (view == null) {
              throw new IllegalStateException(
                      DisasterShelterContract.View.class.getCanonicalName() + " must be set");
          }
          return new DaggerDisasterShelterComponent(this);
      }

      @Override
      public Builder view(DisasterShelterContract.View view) {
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
