/*
 * Builds MainPresent objects for Dagger from six providers. Each get call constructs a new
 * presenter from the model and view providers. It then fills the presenter's error handler,
 * application, permissions and activity fields through MainPresent_MembersInjector's static
 * setters. create wraps a set of providers in a factory, and newMainPresent runs only the
 * constructor, leaving those four fields unset.
 */
package com.tornerel.earthquakewarn.mine.mvp.present;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.tornerel.earthquakewarn.mine.mvp.contract.MainContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MainPresent_Factory implements Factory<MainPresent> {
  private final Provider<MainContract.Model> modelProvider;

  private final Provider<MainContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<RxPermissions> mRxPermissionsProvider;

  private final Provider<FragmentActivity> mActivityProvider;

  public MainPresent_Factory(
      Provider<MainContract.Model> modelProvider,
      Provider<MainContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<RxPermissions> mRxPermissionsProvider,
      Provider<FragmentActivity> mActivityProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.mRxPermissionsProvider = mRxPermissionsProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public MainPresent get() {
    return provideInstance(
        modelProvider,
        rootViewProvider,
        mRxErrorHandlerProvider,
        applicationProvider,
        mRxPermissionsProvider,
        mActivityProvider);
  }

  public static MainPresent provideInstance(
      Provider<MainContract.Model> modelProvider,
      Provider<MainContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<RxPermissions> mRxPermissionsProvider,
      Provider<FragmentActivity> mActivityProvider) {
    // Construction must come first because the setters below need an existing instance; only the
    // model and view reach the constructor.
    MainPresent instance = new MainPresent(modelProvider.get(), rootViewProvider.get());
    // The handler, application, permissions and activity are assigned only after the constructor
    // returns, so the constructor never receives them; they are set in this order, and a provider
    // that throws leaves the later fields unset.
    MainPresent_MembersInjector.injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
    MainPresent_MembersInjector.injectApplication(instance, applicationProvider.get());
    MainPresent_MembersInjector.injectMRxPermissions(instance, mRxPermissionsProvider.get());
    MainPresent_MembersInjector.injectMActivity(instance, mActivityProvider.get());
    return instance;
  }

  public static MainPresent_Factory create(
      Provider<MainContract.Model> modelProvider,
      Provider<MainContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<RxPermissions> mRxPermissionsProvider,
      Provider<FragmentActivity> mActivityProvider) {
    return new MainPresent_Factory(
        modelProvider,
        rootViewProvider,
        mRxErrorHandlerProvider,
        applicationProvider,
        mRxPermissionsProvider,
        mActivityProvider);
  }

  /**
   * Runs only the constructor, so the returned presenter has none of its four field dependencies
   * until something such as MainPresent_MembersInjector.injectMembers is applied to it.
   */
  public static MainPresent newMainPresent(MainContract.Model model, MainContract.View view) {
    return new MainPresent(model, view);
  }
}
