/*
 * Builds EqScopePresent instances for Dagger. The model and view providers feed the constructor.
 * The error handler and activity providers are then read, and their values are written into the
 * presenter's fields through EqScopePresent_MembersInjector. Each get() reads each of the four
 * providers once and returns a newly constructed presenter.
 */
package com.tornerel.earthquakewarn.mine.mvp.present;

import android.app.Activity;

import com.tornerel.earthquakewarn.mine.mvp.contract.EqScopeContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EqScopePresent_Factory implements Factory<EqScopePresent> {
  private final Provider<EqScopeContract.Model> modelProvider;

  private final Provider<EqScopeContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  private final Provider<Activity> mActivityProvider;

  public EqScopePresent_Factory(
      Provider<EqScopeContract.Model> modelProvider,
      Provider<EqScopeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<Activity> mActivityProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
    this.mActivityProvider = mActivityProvider;
  }

  @Override
  public EqScopePresent get() {
    return provideInstance(
        modelProvider, rootViewProvider, mRxErrorHandlerProvider, mActivityProvider);
  }

  public static EqScopePresent provideInstance(
      Provider<EqScopeContract.Model> modelProvider,
      Provider<EqScopeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<Activity> mActivityProvider) {
    // The constructor runs before either field is set, so code inside it cannot rely on
    // mRxErrorHandler or mActivity; the two calls below fill them in.
    EqScopePresent instance = new EqScopePresent(modelProvider.get(), rootViewProvider.get());
    EqScopePresent_MembersInjector.injectMRxErrorHandler(instance,
        mRxErrorHandlerProvider.get());
    EqScopePresent_MembersInjector.injectMActivity(instance, mActivityProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none of them is read until get() is called.
   */
  public static EqScopePresent_Factory create(
      Provider<EqScopeContract.Model> modelProvider,
      Provider<EqScopeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<Activity> mActivityProvider) {
    return new EqScopePresent_Factory(
        modelProvider, rootViewProvider, mRxErrorHandlerProvider, mActivityProvider);
  }

  /**
   * Builds a presenter from ready values with no field injection, so mRxErrorHandler and mActivity
   * stay unset unless the caller injects them.
   */
  public static EqScopePresent newEqScopePresent(EqScopeContract.Model model,
      EqScopeContract.View rootView) {
    return new EqScopePresent(model, rootView);
  }
}
