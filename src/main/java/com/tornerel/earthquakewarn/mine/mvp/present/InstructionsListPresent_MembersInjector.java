/*
 * Fills the error handler, activity and adapter fields of an existing InstructionsListPresent.
 * injectMembers pulls one value from each provider and passes it to the matching static setter,
 * which assigns the package-private field directly. InstructionsListPresent_Factory calls these
 * same static setters after construction, so both paths set the fields identically. The
 * presenter's constructor leaves these fields null, so one of the two paths must run before the
 * presenter is used.
 */
package com.tornerel.earthquakewarn.mine.mvp.present;

import android.app.Activity;

import com.tornerel.earthquakewarn.mine.mvp.view.adapter.InstructionsListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class InstructionsListPresent_MembersInjector implements MembersInjector<InstructionsListPresent> {
  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<InstructionsListAdapter> mAdapterProvider;

  public InstructionsListPresent_MembersInjector(
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<Activity> mActivityProvider,
      Provider<InstructionsListAdapter> mAdapterProvider) {
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
    this.mActivityProvider = mActivityProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  public static MembersInjector<InstructionsListPresent> create(
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<Activity> mActivityProvider,
      Provider<InstructionsListAdapter> mAdapterProvider) {
    return new InstructionsListPresent_MembersInjector(
        mRxErrorHandlerProvider, mActivityProvider, mAdapterProvider);
  }

  /**
   * Providers are read again on each call, in a fixed order; if one throws, the fields after it
   * stay as they were.
   */
  @Override
  public void injectMembers(InstructionsListPresent instance) {
    injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
    injectMActivity(instance, mActivityProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
  }

  public static void injectMRxErrorHandler(
      InstructionsListPresent instance, RxErrorHandler mRxErrorHandler) {
    instance.mRxErrorHandler = mRxErrorHandler;
  }

  public static void injectMActivity(InstructionsListPresent instance, Activity mActivity) {
    instance.mActivity = mActivity;
  }

  /**
   * Static so the factory can call it without an injector instance; the adapter is stored as
   * given, null included.
   */
  public static void injectMAdapter(
      InstructionsListPresent instance, InstructionsListAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }
}
