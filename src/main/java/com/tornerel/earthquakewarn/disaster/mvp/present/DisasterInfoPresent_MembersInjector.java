/*
 * Fills the four @Inject fields of DisasterInfoPresent. injectMembers takes one value from each
 * provider and assigns it, while the static inject methods assign a value they are given and are
 * also called by DisasterInfoPresent_Factory. Each one writes the field directly, which works
 * because those fields are package-private and both classes share this package.
 */
package com.tornerel.earthquakewarn.disaster.mvp.present;

import com.tornerel.earthquakewarn.disaster.mvp.model.EachOtherSideModel;
import com.tornerel.earthquakewarn.disaster.mvp.model.bean.EachOther;
import com.tornerel.earthquakewarn.disaster.mvp.view.adapter.DisasterInfoAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DisasterInfoPresent_MembersInjector implements MembersInjector<DisasterInfoPresent> {
  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  private final Provider<DisasterInfoAdapter> mAdapterProvider;

  private final Provider<EachOtherSideModel> eachOtherSideModelProvider;

  private final Provider<EachOther> eachOtherProvider;

  public DisasterInfoPresent_MembersInjector(Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<DisasterInfoAdapter> mAdapterProvider,
      Provider<EachOtherSideModel> eachOtherSideModelProvider,
      Provider<EachOther> eachOtherProvider) {
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
    this.eachOtherSideModelProvider = eachOtherSideModelProvider;
    this.eachOtherProvider = eachOtherProvider;
  }

  public static MembersInjector<DisasterInfoPresent> create(
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<DisasterInfoAdapter> mAdapterProvider,
      Provider<EachOtherSideModel> eachOtherSideModelProvider,
      Provider<EachOther> eachOtherProvider) {
    return new DisasterInfoPresent_MembersInjector(mRxErrorHandlerProvider, mAdapterProvider, eachOtherSideModelProvider, eachOtherProvider);
  }

  // Assigns in this order: error handler, adapter, side model, then report. No setter reads
  // another field, so the order does not affect the result.
  @Override
  public void injectMembers(DisasterInfoPresent instance) {
    injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
    injectMAdapter(instance, mAdapterProvider.get());
    injectEachOtherSideModel(instance, eachOtherSideModelProvider.get());
    injectEachOther(instance, eachOtherProvider.get());
  }

  // Overwrites any handler already set, with no null check.
  public static void injectMRxErrorHandler(DisasterInfoPresent instance,
      RxErrorHandler mRxErrorHandler) {
    instance.mRxErrorHandler = mRxErrorHandler;
  }

  public static void injectMAdapter(DisasterInfoPresent instance, DisasterInfoAdapter mAdapter) {
    instance.mAdapter = mAdapter;
  }

  public static void injectEachOtherSideModel(DisasterInfoPresent instance,
      EachOtherSideModel eachOtherSideModel) {
    instance.eachOtherSideModel = eachOtherSideModel;
  }

  // Sets the report instance that the presenter later mutates and posts on the event bus.
  public static void injectEachOther(DisasterInfoPresent instance, EachOther eachOther) {
    instance.eachOther = eachOther;
  }
}
