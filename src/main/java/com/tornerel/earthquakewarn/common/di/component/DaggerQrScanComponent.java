/*
 * Wires the QR scan screen. It builds QrScanPresent from QrScanModel, the view, a
 * sound-and-vibration manager, a camera manager and the RxErrorHandler, then injects the presenter
 * into QrScanActivity. App-wide objects come from the AppComponent through small adapter
 * providers, and the view is the instance given to the builder. Call builder(), set view and
 * appCompent, then call build() and inject.
 */
package com.tornerel.earthquakewarn.common.di.component;

import android.app.Application;

import com.tornerel.earthquakewarn.common.di.module.QrScanModule_ProvideCameraManagerFactory;
import com.tornerel.earthquakewarn.common.di.module.QrScanModule_ProvideSoundManagerFactory;
import com.tornerel.earthquakewarn.common.mvp.contract.QrScanContract;
import com.tornerel.earthquakewarn.common.mvp.model.QrScanModel;
import com.tornerel.earthquakewarn.common.mvp.model.QrScanModel_Factory;
import com.tornerel.earthquakewarn.common.mvp.present.QrScanPresent;
import com.tornerel.earthquakewarn.common.mvp.present.QrScanPresent_Factory;
import com.tornerel.earthquakewarn.common.mvp.view.activity.QrScanActivity;
import com.tornerel.earthquakewarn.qr.CameraManager;
import com.tornerel.earthquakewarn.qr.SoundVibratorManager;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerQrScanComponent implements QrScanComponent {
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<QrScanModel> qrScanModelProvider;

  private Provider<QrScanContract.View> viewProvider;

  private ApplicationProvider applicationProvider;

  private Provider<SoundVibratorManager> provideSoundManagerProvider;

  private Provider<CameraManager> provideCameraManagerProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private Provider<QrScanPresent> qrScanPresentProvider;

  private DaggerQrScanComponent(Builder builder) {
    initialize(builder);
  }

  public static QrScanComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order because each factory takes the ones built before it.
   * DoubleCheck wraps the model, both managers and the presenter, so each is created once per
   * component and then reused.
   */
  private void initialize(final Builder builder) {
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.qrScanModelProvider =
        DoubleCheck.provider(QrScanModel_Factory.create(repositoryManagerProvider));
    // The view given to the builder is returned unchanged on every get.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    this.provideSoundManagerProvider =
        DoubleCheck.provider(QrScanModule_ProvideSoundManagerFactory.create(applicationProvider));
    this.provideCameraManagerProvider =
        DoubleCheck.provider(QrScanModule_ProvideCameraManagerFactory.create(applicationProvider));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    // One presenter per component, so two activities injected with the same component would share
    // it.
    this.qrScanPresentProvider =
        DoubleCheck.provider(
            QrScanPresent_Factory.create(
                (Provider) qrScanModelProvider,
                viewProvider,
                provideSoundManagerProvider,
                provideCameraManagerProvider,
                rxErrorHandlerProvider));
  }

  @Override
  public void inject(QrScanActivity activity) {
    injectQrScanActivity(activity);
  }

  private QrScanActivity injectQrScanActivity(QrScanActivity instance) {
    // Sets the activity's mPresenter field. The first call creates the presenter and everything it
    // depends on.
    BaseActivity_MembersInjector.injectMPresenter(instance, qrScanPresentProvider.get());
    return instance;
  }

  private static final class Builder implements QrScanComponent.Builder {
    private QrScanContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(QrScanContract.View view) {
      // A null is rejected when it is set, with a NullPointerException. A setter that was never
      // called is caught later by build.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appCompent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public QrScanComponent build() {
      // Both dependencies are required; a missing one throws IllegalStateException naming the
      // type.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            QrScanContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerQrScanComponent(this);
    }
  }

  /**
   * Each get asks the AppComponent again instead of caching. ApplicationProvider and
   * RxErrorHandlerProvider follow the same pattern.
   */
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // A null from the AppComponent becomes an immediate NullPointerException with this message.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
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
