/*
 * Builds NatureDisasterPresenter objects for Dagger from providers of the model, view,
 * RxErrorHandler and NaturalDisasterAdapter. get forwards to the static provideInstance. That
 * method constructs the presenter, then sets the base handler field and the adapter field. create
 * wraps the providers in a factory, and newNatureDisasterPresenter only runs the constructor.
 */
package com.tornerel.earthquakewarn.disaster.mvp.present;

import com.tornerel.earthquakewarn.base.mvp.presenter.BasePresenter_MembersInjector;
import com.tornerel.earthquakewarn.disaster.mvp.contract.NaturalDisasterContract;
import com.tornerel.earthquakewarn.disaster.mvp.view.adapter.NaturalDisasterAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class NatureDisasterPresenter_Factory implements Factory<NatureDisasterPresenter> {
  private final Provider<NaturalDisasterContract.Model> modelProvider;

  private final Provider<NaturalDisasterContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  private final Provider<NaturalDisasterAdapter> mAdapterProvider;

  public NatureDisasterPresenter_Factory(Provider<NaturalDisasterContract.Model> modelProvider,
      Provider<NaturalDisasterContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<NaturalDisasterAdapter> mAdapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  @Override
  public NatureDisasterPresenter get() {
    // Every call constructs a new presenter and asks each provider again for its value.
    return provideInstance(modelProvider, rootViewProvider, mRxErrorHandlerProvider, mAdapterProvider);
  }

  public static NatureDisasterPresenter provideInstance(
      Provider<NaturalDisasterContract.Model> modelProvider,
      Provider<NaturalDisasterContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<NaturalDisasterAdapter> mAdapterProvider) {
    // The constructor gets only the model and view; mAdapter stays null until the injection lines
    // below run.
    NatureDisasterPresenter instance = new NatureDisasterPresenter(modelProvider.get(), rootViewProvider.get());
    // Only the BasePresenter handler field is filled, then the adapter, using the same static
    // methods that the members injector uses.
    BasePresenter_MembersInjector.injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
    NatureDisasterPresenter_MembersInjector.injectMAdapter(instance, mAdapterProvider.get());
    return instance;
  }

  public static NatureDisasterPresenter_Factory create(
      Provider<NaturalDisasterContract.Model> modelProvider,
      Provider<NaturalDisasterContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<NaturalDisasterAdapter> mAdapterProvider) {
    return new NatureDisasterPresenter_Factory(modelProvider, rootViewProvider, mRxErrorHandlerProvider, mAdapterProvider);
  }

  /**
   * Returns a presenter with mAdapter and the base handler unset; a caller must set them before
   * loadData, getWarn or onItemClick touch the adapter.
   */
  public static NatureDisasterPresenter newNatureDisasterPresenter(
      NaturalDisasterContract.Model model, NaturalDisasterContract.View rootView) {
    return new NatureDisasterPresenter(model, rootView);
  }
}
