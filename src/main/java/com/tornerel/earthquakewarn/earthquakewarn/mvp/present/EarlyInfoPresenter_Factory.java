/*
 * Creates EarlyInfoPresenter instances for Dagger from a model provider and a view provider.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.present;

import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlyInfoContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EarlyInfoPresenter_Factory implements Factory<EarlyInfoPresenter> {
  private final Provider<EarlyInfoContract.Model> modelProvider;

  private final Provider<EarlyInfoContract.View> rootViewProvider;

  public EarlyInfoPresenter_Factory(
      Provider<EarlyInfoContract.Model> modelProvider,
      Provider<EarlyInfoContract.View> rootViewProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
  }

  /**
   * Builds a new presenter on every call, fetching model and view again; reuse within a component
   * comes from the DoubleCheck wrapper the component puts around this factory.
   */
  @Override
  public EarlyInfoPresenter get() {
    return provideInstance(modelProvider, rootViewProvider);
  }

  public static EarlyInfoPresenter provideInstance(
      Provider<EarlyInfoContract.Model> modelProvider,
      Provider<EarlyInfoContract.View> rootViewProvider) {
    return new EarlyInfoPresenter(modelProvider.get(), rootViewProvider.get());
  }

  /**
   * Only stores the providers; nothing is fetched until get.
   */
  public static EarlyInfoPresenter_Factory create(
      Provider<EarlyInfoContract.Model> modelProvider,
      Provider<EarlyInfoContract.View> rootViewProvider) {
    return new EarlyInfoPresenter_Factory(modelProvider, rootViewProvider);
  }

  /**
   * Constructs directly from ready values, bypassing the providers.
   */
  public static EarlyInfoPresenter newEarlyInfoPresenter(
      EarlyInfoContract.Model model, EarlyInfoContract.View rootView) {
    return new EarlyInfoPresenter(model, rootView);
  }
}
