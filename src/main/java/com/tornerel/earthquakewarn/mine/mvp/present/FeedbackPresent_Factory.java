/*
 * Supplies FeedbackPresent instances for Dagger from five providers. The model and view go to the
 * constructor. The error handler, the permission helper and the report model are then written into
 * the presenter's fields through FeedbackPresent_MembersInjector. Each get() reads every provider
 * once and returns a new presenter.
 */
package com.tornerel.earthquakewarn.mine.mvp.present;

import com.tornerel.earthquakewarn.disaster.mvp.model.DisasterReportedModel;
import com.tornerel.earthquakewarn.mine.mvp.contract.FeedbackContract;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FeedbackPresent_Factory implements Factory<FeedbackPresent> {
  private final Provider<FeedbackContract.Model> modelProvider;

  private final Provider<FeedbackContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  private final Provider<RxPermissions> mRxPermissionsProvider;

  private final Provider<DisasterReportedModel> mReportModelProvider;

  public FeedbackPresent_Factory(
      Provider<FeedbackContract.Model> modelProvider,
      Provider<FeedbackContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<RxPermissions> mRxPermissionsProvider,
      Provider<DisasterReportedModel> mReportModelProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
    this.mRxPermissionsProvider = mRxPermissionsProvider;
    this.mReportModelProvider = mReportModelProvider;
  }

  @Override
  public FeedbackPresent get() {
    return provideInstance(
        modelProvider,
        rootViewProvider,
        mRxErrorHandlerProvider,
        mRxPermissionsProvider,
        mReportModelProvider);
  }

  public static FeedbackPresent provideInstance(
      Provider<FeedbackContract.Model> modelProvider,
      Provider<FeedbackContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<RxPermissions> mRxPermissionsProvider,
      Provider<DisasterReportedModel> mReportModelProvider) {
    // Fields are set only after the constructor returns, so the constructor and anything it calls
    // see mRxErrorHandler, mRxPermissions and mReportModel still unset.
    FeedbackPresent instance = new FeedbackPresent(modelProvider.get(), rootViewProvider.get());
    FeedbackPresent_MembersInjector.injectMRxErrorHandler(instance,
        mRxErrorHandlerProvider.get());
    FeedbackPresent_MembersInjector.injectMRxPermissions(instance, mRxPermissionsProvider.get());
    // All three fields must be set before requestPermission or saveAppFeedback runs on the
    // presenter, since those methods use them.
    FeedbackPresent_MembersInjector.injectMReportModel(instance, mReportModelProvider.get());
    return instance;
  }

  /**
   * Stores the providers only; none of them is read until get() is called.
   */
  public static FeedbackPresent_Factory create(
      Provider<FeedbackContract.Model> modelProvider,
      Provider<FeedbackContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<RxPermissions> mRxPermissionsProvider,
      Provider<DisasterReportedModel> mReportModelProvider) {
    return new FeedbackPresent_Factory(
        modelProvider,
        rootViewProvider,
        mRxErrorHandlerProvider,
        mRxPermissionsProvider,
        mReportModelProvider);
  }

  /**
   * Skips field injection, so a presenter made here has none of the three fields set, and its
   * permission and upload paths need them injected first.
   */
  public static FeedbackPresent newFeedbackPresent(FeedbackContract.Model model,
      FeedbackContract.View rootView) {
    return new FeedbackPresent(model, rootView);
  }
}
