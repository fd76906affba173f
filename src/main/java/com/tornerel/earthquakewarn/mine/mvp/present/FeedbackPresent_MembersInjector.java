/*
 * Writes the three injected fields of an already constructed FeedbackPresent: the error handler,
 * the RxPermissions helper, and the report model used for photo uploads. injectMembers reads each
 * provider once per call, in that order. FeedbackPresent_Factory also calls the static per-field
 * methods right after construction.
 */
package com.tornerel.earthquakewarn.mine.mvp.present;

import com.tornerel.earthquakewarn.disaster.mvp.model.DisasterReportedModel;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FeedbackPresent_MembersInjector implements MembersInjector<FeedbackPresent> {
  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  private final Provider<RxPermissions> mRxPermissionsProvider;

  private final Provider<DisasterReportedModel> mReportModelProvider;

  public FeedbackPresent_MembersInjector(
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<RxPermissions> mRxPermissionsProvider,
      Provider<DisasterReportedModel> mReportModelProvider) {
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
    this.mRxPermissionsProvider = mRxPermissionsProvider;
    this.mReportModelProvider = mReportModelProvider;
  }

  public static MembersInjector<FeedbackPresent> create(
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<RxPermissions> mRxPermissionsProvider,
      Provider<DisasterReportedModel> mReportModelProvider) {
    return new FeedbackPresent_MembersInjector(
        mRxErrorHandlerProvider, mRxPermissionsProvider, mReportModelProvider);
  }

  @Override
  public void injectMembers(FeedbackPresent instance) {
    // Calling injectMembers twice on the same presenter reads the providers again and overwrites
    // all three fields.
    injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
    injectMRxPermissions(instance, mRxPermissionsProvider.get());
    injectMReportModel(instance, mReportModelProvider.get());
  }

  public static void injectMRxErrorHandler(
      FeedbackPresent instance, RxErrorHandler mRxErrorHandler) {
    instance.mRxErrorHandler = mRxErrorHandler;
  }

  public static void injectMRxPermissions(
      FeedbackPresent instance, RxPermissions mRxPermissions) {
    instance.mRxPermissions = mRxPermissions;
  }

  public static void injectMReportModel(
      FeedbackPresent instance, DisasterReportedModel mReportModel) {
    // No null check is made, so a null model is stored and only fails later, when saveAppFeedback
    // has photos to upload.
    instance.mReportModel = mReportModel;
  }
}
