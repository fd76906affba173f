/*
 * Sets the three @Inject fields of an already built ComplainPresent. injectMembers takes a fresh
 * value from each provider and writes the error handler, then the adapter, then the list straight
 * into the package-visible fields. The static methods let ComplainPresent_Factory write values it
 * already holds.
 */
package com.tornerel.earthquakewarn.mine.mvp.present;

import com.tornerel.earthquakewarn.mine.mvp.model.bean.Complain;
import com.tornerel.earthquakewarn.mine.mvp.view.adapter.ComplainAdapter;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ComplainPresent_MembersInjector implements MembersInjector<ComplainPresent> {
  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  private final Provider<ComplainAdapter> mAdapterProvider;

  private final Provider<List<Complain>> mListProvider;

  public ComplainPresent_MembersInjector(Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<ComplainAdapter> mAdapterProvider, Provider<List<Complain>> mListProvider) {
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
    this.mListProvider = mListProvider;
  }

  public static MembersInjector<ComplainPresent> create(
      Provider<RxErrorHandler> mRxErrorHandlerProvider, Provider<ComplainAdapter> mAdapterProvider,
      Provider<List<Complain>> mListProvider) {
    return new ComplainPresent_MembersInjector(mRxErrorHandlerProvider, mAdapterProvider, mListProvider);
  }

  @Override
  public void injectMembers(ComplainPresent instance) {
    injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
    injectMList(instance, mListProvider.get());
  }

  public static void injectMRxErrorHandler(ComplainPresent instance,
      RxErrorHandler mRxErrorHandler) {
    instance.mRxErrorHandler = mRxErrorHandler;
  }

  /**
   * Stores the adapter with no check; the presenter's onItemClick reads rows from it and calls
   * notifyDataSetChanged on it.
   */
  public static void injectMAdapter(ComplainPresent instance, ComplainAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  /**
   * Stores the list reference itself, and ComplainPresent then clears and refills that same list,
   * so any other holder of the reference sees those changes.
   */
  public static void injectMList(ComplainPresent instance, List<Complain> mList) {
    instance.mList = mList;
  }
}
