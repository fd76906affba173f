/*
 * Builds InstructionsListPresent instances for Dagger. Each get() takes the model and view from
 * their providers for the constructor. It then writes the error handler, activity and list adapter
 * into the presenter's fields through the static setters of
 * InstructionsListPresent_MembersInjector. get() delegates to the static provideInstance, so every
 * build path assigns the same fields in the same order: error handler, activity, adapter.
 */
package com.tornerel.earthquakewarn.mine.mvp.present;

import android.app.Activity;

import com.tornerel.earthquakewarn.mine.mvp.contract.InstructionsListContract;
import com.tornerel.earthquakewarn.mine.mvp.view.adapter.InstructionsListAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class InstructionsListPresent_Factory implements Factory<InstructionsListPresent> {
  /**
   * Providers are kept unresolved; their values are fetched on every get(), not when the factory
   * is created.
   */
  private final Provider<InstructionsListContract.Model> modelProvider;

  private final Provider<InstructionsListContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  private final Provider<Activity> mActivityProvider;

  private final Provider<InstructionsListAdapter> mAdapterProvider;

  public InstructionsListPresent_Factory(
      Provider<InstructionsListContract.Model> modelProvider,
      Provider<InstructionsListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<Activity> mActivityProvider,
      Provider<InstructionsListAdapter> mAdapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
    this.mActivityProvider = mActivityProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  /**
   * A new presenter is built on each call; any sharing, such as one adapter per screen, must come
   * from the providers passed to create.
   */
  @Override
  public InstructionsListPresent get() {
    return provideInstance(
        modelProvider,
        rootViewProvider,
        mRxErrorHandlerProvider,
        mActivityProvider,
        mAdapterProvider);
  }

  public static InstructionsListPresent provideInstance(
      Provider<InstructionsListContract.Model> modelProvider,
      Provider<InstructionsListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<Activity> mActivityProvider,
      Provider<InstructionsListAdapter> mAdapterProvider) {
    // The constructor runs before any field injection, because the setters need an existing
    // instance.
    InstructionsListPresent instance =
        new InstructionsListPresent(modelProvider.get(), rootViewProvider.get());
    InstructionsListPresent_MembersInjector.injectMRxErrorHandler(
        instance, mRxErrorHandlerProvider.get());
    InstructionsListPresent_MembersInjector.injectMActivity(
        instance, mActivityProvider.get());
    // The adapter is injected last; loadData and onItemClick use it, so the presenter must not be
    // used before provideInstance returns.
    InstructionsListPresent_MembersInjector.injectMAdapter(
        instance, mAdapterProvider.get());
    return instance;
  }

  /**
   * Stores the providers only; nothing is resolved until get() is called.
   */
  public static InstructionsListPresent_Factory create(
      Provider<InstructionsListContract.Model> modelProvider,
      Provider<InstructionsListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<Activity> mActivityProvider,
      Provider<InstructionsListAdapter> mAdapterProvider) {
    return new InstructionsListPresent_Factory(
        modelProvider,
        rootViewProvider,
        mRxErrorHandlerProvider,
        mActivityProvider,
        mAdapterProvider);
  }

  /**
   * Returns a presenter with mRxErrorHandler, mActivity and mAdapter still null; calling loadData
   * before those fields are injected would fail when it reaches the null adapter.
   */
  public static InstructionsListPresent newInstructionsListPresent(
      InstructionsListContract.Model model, InstructionsListContract.View rootView) {
    return new InstructionsListPresent(model, rootView);
  }
}
