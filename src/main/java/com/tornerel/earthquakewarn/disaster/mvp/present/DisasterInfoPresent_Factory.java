/*
 * Builds a DisasterInfoPresent for Dagger. get constructs it from the model and view providers,
 * then sets the four field dependencies through the static setters of
 * DisasterInfoPresent_MembersInjector, so those fields are filled only after the constructor
 * returns. Each get call asks all six providers again. create wraps the providers in a factory,
 * and newDisasterInfoPresent constructs an instance without any field injection.
 */
package com.tornerel.earthquakewarn.disaster.mvp.present;

import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterInfoContract;
import com.tornerel.earthquakewarn.disaster.mvp.model.EachOtherSideModel;
import com.tornerel.earthquakewarn.disaster.mvp.model.bean.EachOther;
import com.tornerel.earthquakewarn.disaster.mvp.view.adapter.DisasterInfoAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings("all")
public final class DisasterInfoPresent_Factory implements Factory<DisasterInfoPresent> {
  /**
   * Providers are held, not their values, so that each get call reads them at that moment.
   */
  private final Provider<DisasterInfoContract.Model> modelProvider;

  private final Provider<DisasterInfoContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  private final Provider<DisasterInfoAdapter> mAdapterProvider;

  private final Provider<EachOtherSideModel> eachOtherSideModelProvider;

  private final Provider<EachOther> eachOtherProvider;

  public DisasterInfoPresent_Factory(Provider<DisasterInfoContract.Model> modelProvider,
      Provider<DisasterInfoContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<DisasterInfoAdapter> mAdapterProvider,
      Provider<EachOtherSideModel> eachOtherSideModelProvider,
      Provider<EachOther> eachOtherProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
    this.eachOtherSideModelProvider = eachOtherSideModelProvider;
    this.eachOtherProvider = eachOtherProvider;
  }

  @Override
  public DisasterInfoPresent get() {
    // Delegates to the static builder so that callers holding only providers can build the same
    // way without a factory instance.
    return provideInstance(modelProvider, rootViewProvider, mRxErrorHandlerProvider, mAdapterProvider, eachOtherSideModelProvider, eachOtherProvider);
  }

  public static DisasterInfoPresent provideInstance(
      Provider<DisasterInfoContract.Model> modelProvider,
      Provider<DisasterInfoContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<DisasterInfoAdapter> mAdapterProvider,
      Provider<EachOtherSideModel> eachOtherSideModelProvider,
      Provider<EachOther> eachOtherProvider) {
    // The constructor receives only the model and view; the four @Inject fields are null until the
    // calls below assign them.
    DisasterInfoPresent instance = new DisasterInfoPresent(modelProvider.get(), rootViewProvider.get());
    DisasterInfoPresent_MembersInjector.injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
    DisasterInfoPresent_MembersInjector.injectMAdapter(instance, mAdapterProvider.get());
    DisasterInfoPresent_MembersInjector.injectEachOtherSideModel(instance, eachOtherSideModelProvider.get());
    DisasterInfoPresent_MembersInjector.injectEachOther(instance, eachOtherProvider.get());
    return instance;
  }

  /**
   * Only stores the six providers; nothing is built until get is called.
   */
  public static DisasterInfoPresent_Factory create(
      Provider<DisasterInfoContract.Model> modelProvider,
      Provider<DisasterInfoContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<DisasterInfoAdapter> mAdapterProvider,
      Provider<EachOtherSideModel> eachOtherSideModelProvider,
      Provider<EachOther> eachOtherProvider) {
    return new DisasterInfoPresent_Factory(modelProvider, rootViewProvider, mRxErrorHandlerProvider, mAdapterProvider, eachOtherSideModelProvider, eachOtherProvider);
  }

  /**
   * Leaves the adapter, error handler, side model and report fields null.
   */
  public static DisasterInfoPresent newDisasterInfoPresent(DisasterInfoContract.Model model,
      DisasterInfoContract.View rootView) {
    return new DisasterInfoPresent(model, rootView);
  }
}
