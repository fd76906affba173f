/*
 * Builds FirstAidPresent objects for Dagger from providers of the model, view, RxErrorHandler and
 * FirstAidAdapter. get forwards to the static provideInstance. That method constructs the
 * presenter, then sets the base handler field and the adapter field through the members injectors.
 * create wraps the providers in a factory, and newFirstAidPresent only runs the constructor.
 */
package com.tornerel.earthquakewarn.disaster.mvp.present;

import com.tornerel.earthquakewarn.base.mvp.presenter.BasePresenter_MembersInjector;
import com.tornerel.earthquakewarn.disaster.mvp.contract.FirstAidContract;
import com.tornerel.earthquakewarn.disaster.mvp.view.adapter.FirstAidAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class FirstAidPresent_Factory implements Factory<FirstAidPresent> {
  private final Provider<FirstAidContract.Model> modelProvider;

  private final Provider<FirstAidContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mRxErrorHandlerProvider;

  private final Provider<FirstAidAdapter> mAdapterProvider;

  public FirstAidPresent_Factory(Provider<FirstAidContract.Model> modelProvider,
      Provider<FirstAidContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<FirstAidAdapter> mAdapterProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mRxErrorHandlerProvider = mRxErrorHandlerProvider;
    this.mAdapterProvider = mAdapterProvider;
  }

  @Override
  public FirstAidPresent get() {
    // Every call constructs a new presenter and asks each provider again.
    return provideInstance(modelProvider, rootViewProvider, mRxErrorHandlerProvider, mAdapterProvider);
  }

  public static FirstAidPresent provideInstance(Provider<FirstAidContract.Model> modelProvider,
      Provider<FirstAidContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<FirstAidAdapter> mAdapterProvider) {
    FirstAidPresent instance = new FirstAidPresent(modelProvider.get(), rootViewProvider.get());
    // Fields are written after the constructor returns, so mAdapter is still null while
    // FirstAidPresent's constructor runs. Only the BasePresenter handler field is set here,
    // because FirstAidPresent declares no handler field of its own.
    BasePresenter_MembersInjector.injectMRxErrorHandler(instance, mRxErrorHandlerProvider.get());
    FirstAidPresent_MembersInjector.injectMAdapter(instance, mAdapterProvider.get());
    return instance;
  }

  public static FirstAidPresent_Factory create(Provider<FirstAidContract.Model> modelProvider,
      Provider<FirstAidContract.View> rootViewProvider,
      Provider<RxErrorHandler> mRxErrorHandlerProvider,
      Provider<FirstAidAdapter> mAdapterProvider) {
    return new FirstAidPresent_Factory(modelProvider, rootViewProvider, mRxErrorHandlerProvider, mAdapterProvider);
  }

  /**
   * Returns a presenter whose mAdapter and base handler are both unset.
   */
  public static FirstAidPresent newFirstAidPresent(FirstAidContract.Model model,
      FirstAidContract.View rootView) {
    return new FirstAidPresent(model, rootView);
  }
}
