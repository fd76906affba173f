/*
 * Builds ComplainPresent instances from five providers. get passes them to provideInstance, which
 * creates the presenter with the model and view and then uses ComplainPresent_MembersInjector to
 * set the error handler, adapter and list, in that order. The adapter and list come from separate
 * providers, so whether the adapter shows the same list the presenter fills depends on how those
 * providers are bound. Each get call asks every provider again.
 */
package com.tornerel.earthquakewarn.mine.mvp.present;

import com.tornerel.earthquakewarn.mine.mvp.contract.ComplainContract;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Complain;
import com.tornerel.earthquakewarn.mine.mvp.view.adapter.ComplainAdapter;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ComplainPresent_Factory implements Factory<ComplainPresent> {
  private final Provider<ComplainContract.Model> modelProvider;

  private final Provider<ComplainContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  private final Provider<ComplainAdapter> mAdapterProvider;

  private final Provider<List<Complain>> mListProvider;

  public ComplainPresent_Factory(Provider<ComplainContract.Model> modelProvider,
      Provider<ComplainContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<ComplainAdapter> mAdapterProvider, Provider<List<Complain>> mListProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
    this.mListProvider = mListProvider;
  }

  @Override
  public ComplainPresent get() {
    return provideInstance(modelProvider, rootViewProvider, mRxErrorHandlerProvider, mAdapterProvider, mListProvider);
  }

  public static ComplainPresent provideInstance(Provider<ComplainContract.Model> modelProvider,
      Provider<ComplainContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<ComplainAdapter> mAdapterProvider, Provider<List<Complain>> mListProvider) {
    // The fields can only be written once the instance exists, so the constructor must run first.
    ComplainPresent instance = new ComplainPresent(modelProvider.get(), rootViewProvider.get());
    ComplainPresent_MembersInjector.injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
    ComplainPresent_MembersInjector.injectMAdapter(instance, mAdapterProvider.get());
    // The list is set last, but nothing reads it before the lifecycle reaches ON_CREATE, so this
    // order between adapter and list has no effect.
    ComplainPresent_MembersInjector.injectMList(instance, mListProvider.get());
    return instance;
  }

  public static ComplainPresent_Factory create(Provider<ComplainContract.Model> modelProvider,
      Provider<ComplainContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<ComplainAdapter> mAdapterProvider, Provider<List<Complain>> mListProvider) {
    return new ComplainPresent_Factory(modelProvider, rootViewProvider, mRxErrorHandlerProvider, mAdapterProvider, mListProvider);
  }

  /**
   * Skips field injection, leaving the error handler, adapter and list null; onCreate would then
   * fail on the first list access, so a caller must inject the fields first.
   */
  public static ComplainPresent newComplainPresent(ComplainContract.Model model,
      ComplainContract.View rootView) {
    return new ComplainPresent(model, rootView);
  }
}
