/*
 * Dagger factory that builds an EachOtherSideModel from the DisasterInfo view. It stores a
 * Provider for the view, resolves it on each get(), and delegates to
 * DisasterInfoModule.provideEachOtherSideModel. That method pulls the repository manager from the
 * app component.
 */
package com.tornerel.earthquakewarn.disaster.di.module;

import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterInfoContract;
import com.tornerel.earthquakewarn.disaster.mvp.model.EachOtherSideModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DisasterInfoModule_ProvideEachOtherSideModelFactory implements Factory<EachOtherSideModel> {
  /**
   * Injected view provider; it is read lazily so the view may be bound after this factory exists.
   */
  private final Provider<DisasterInfoContract.View> viewProvider;

  public DisasterInfoModule_ProvideEachOtherSideModelFactory(
      Provider<DisasterInfoContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public EachOtherSideModel get() {
    return provideInstance(viewProvider);
  }

  public static EachOtherSideModel provideInstance(
      Provider<DisasterInfoContract.View> viewProvider) {
    // Resolves the view first, since the model's repository manager is found through the view's
    // context.
    return proxyProvideEachOtherSideModel(viewProvider.get());
  }

  public static DisasterInfoModule_ProvideEachOtherSideModelFactory create(
      Provider<DisasterInfoContract.View> viewProvider) {
    return new DisasterInfoModule_ProvideEachOtherSideModelFactory(viewProvider);
  }

  public static EachOtherSideModel proxyProvideEachOtherSideModel(DisasterInfoContract.View view) {
    // A null model breaks the non-null contract of the provider method and raises an exception
    // with this text.
    return Preconditions.checkNotNull(DisasterInfoModule.provideEachOtherSideModel(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
