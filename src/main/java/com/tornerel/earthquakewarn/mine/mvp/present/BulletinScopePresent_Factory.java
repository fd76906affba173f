/*
 * Builds BulletinScopePresent instances from four providers. get hands them to provideInstance,
 * which creates the presenter through its constructor with the model and view, then sets the error
 * handler and activity fields through BulletinScopePresent_MembersInjector. Those two fields are
 * set only after the constructor returns, so the constructor can't use them. Each get call asks
 * every provider again, so whether the presenter shares a model, view or activity with other
 * objects depends on those providers.
 */
package com.tornerel.earthquakewarn.mine.mvp.present;

import android.app.Activity;

import com.tornerel.earthquakewarn.mine.mvp.contract.BulletinScopeContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BulletinScopePresent_Factory implements Factory<BulletinScopePresent> {
  private final Provider<BulletinScopeContract.Model> modelProvider;

  private final Provider<BulletinScopeContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  private final Provider<Activity> mActivityProvider;

  public BulletinScopePresent_Factory(Provider<BulletinScopeContract.Model> modelProvider,
      Provider<BulletinScopeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider, Provider<Activity> mActivityProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public BulletinScopePresent get() {
    return provideInstance(modelProvider, rootViewProvider, mRxErrorHandlerProvider, mActivityProvider);
  }

  public static BulletinScopePresent provideInstance(
      Provider<BulletinScopeContract.Model> modelProvider,
      Provider<BulletinScopeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<Activity> mActivityProvider) {
    // The constructor has to come first, because field injection needs an existing instance to
    // write into.
    BulletinScopePresent instance = new BulletinScopePresent(modelProvider.get(), rootViewProvider.get());
    BulletinScopePresent_MembersInjector.injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
    BulletinScopePresent_MembersInjector.injectMActivity(instance, mActivityProvider.get());
    return instance;
  }

  public static BulletinScopePresent_Factory create(
      Provider<BulletinScopeContract.Model> modelProvider,
      Provider<BulletinScopeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider, Provider<Activity> mActivityProvider) {
    return new BulletinScopePresent_Factory(modelProvider, rootViewProvider, mRxErrorHandlerProvider, mActivityProvider);
  }

  /**
   * Skips field injection, so mRxErrorHandler and mActivity stay null; onCreate and
   * savePushScopeSet read the activity, so both fields must be set before the lifecycle reaches
   * ON_CREATE.
   */
  public static BulletinScopePresent newBulletinScopePresent(BulletinScopeContract.Model model,
      BulletinScopeContract.View rootView) {
    return new BulletinScopePresent(model, rootView);
  }
}
