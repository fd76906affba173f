/*
 * Builds EachOtherSidePresent objects for Dagger from four providers: a model, a view, an
 * RxErrorHandler and an EachOtherAdapter. get forwards to the static provideInstance.
 * provideInstance constructs the presenter with the model and view, then fills its injected fields
 * through the members injectors. create wraps the four providers in a new factory.
 * newEachOtherSidePresent only runs the constructor and injects no fields.
 */
package com.tornerel.earthquakewarn.disaster.mvp.present;

import com.tornerel.earthquakewarn.base.mvp.presenter.BasePresenter_MembersInjector;
import com.tornerel.earthquakewarn.disaster.mvp.contract.EachOtherSideContract;
import com.tornerel.earthquakewarn.disaster.mvp.view.adapter.EachOtherAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EachOtherSidePresent_Factory implements Factory<EachOtherSidePresent> {
  private final Provider<EachOtherSideContract.Model> modelProvider;

  private final Provider<EachOtherSideContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  private final Provider<EachOtherAdapter> mAdapterProvider;

  public EachOtherSidePresent_Factory(Provider<EachOtherSideContract.Model> modelProvider,
      Provider<EachOtherSideContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<EachOtherAdapter> mAdapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  @Override
  public EachOtherSidePresent get() {
    // Each call constructs a new presenter and asks every provider again for its value.
    return provideInstance(modelProvider, rootViewProvider, mRxErrorHandlerProvider, mAdapterProvider);
  }

  public static EachOtherSidePresent provideInstance(
      Provider<EachOtherSideContract.Model> modelProvider,
      Provider<EachOtherSideContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<EachOtherAdapter> mAdapterProvider) {
    // The constructor receives only the model and view, so the handler and adapter fields are
    // still unset while it runs.
    EachOtherSidePresent instance = new EachOtherSidePresent(modelProvider.get(), rootViewProvider.get());
    // The provider is asked twice. This first value goes into the field declared in BasePresenter.
    // The second goes into EachOtherSidePresent's own mRxErrorHandler field, so the two fields
    // hold whatever each separate get returns.
    BasePresenter_MembersInjector.injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
    EachOtherSidePresent_MembersInjector.injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
    // The adapter is written last; nothing in this method reads it, so the order among these three
    // writes does not change the result.
    EachOtherSidePresent_MembersInjector.injectMAdapter(instance, mAdapterProvider.get());
    return instance;
  }

  public static EachOtherSidePresent_Factory create(
      Provider<EachOtherSideContract.Model> modelProvider,
      Provider<EachOtherSideContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<EachOtherAdapter> mAdapterProvider) {
    return new EachOtherSidePresent_Factory(modelProvider, rootViewProvider, mRxErrorHandlerProvider, mAdapterProvider);
  }

  /**
   * The object returned here has neither handler field nor mAdapter set; the caller has to fill
   * them before anything reads them.
   */
  public static EachOtherSidePresent newEachOtherSidePresent(EachOtherSideContract.Model model,
      EachOtherSideContract.View rootView) {
    return new EachOtherSidePresent(model, rootView);
  }
}
