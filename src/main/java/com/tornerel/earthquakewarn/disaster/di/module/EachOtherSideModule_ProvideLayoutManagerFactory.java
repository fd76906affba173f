/*
 * Dagger factory for the EachOtherSide layout manager. It keeps a Provider for the view, resolves
 * it on each get(), and passes it to EachOtherSideModule.provideLayoutManager. That method builds
 * a LinearLayoutManager from the view's activity.
 */
package com.tornerel.earthquakewarn.disaster.di.module;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.disaster.mvp.contract.EachOtherSideContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EachOtherSideModule_ProvideLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  /**
   * Provider for the screen's view, read lazily at each get().
   */
  private final Provider<EachOtherSideContract.View> viewProvider;

  public EachOtherSideModule_ProvideLayoutManagerFactory(
      Provider<EachOtherSideContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    return provideInstance(viewProvider);
  }

  public static RecyclerView.LayoutManager provideInstance(Provider<EachOtherSideContract.View> viewProvider) {
    // The view's activity must be available here, since the layout manager is created from it.
    return proxyProvideLayoutManager(viewProvider.get());
  }

  public static EachOtherSideModule_ProvideLayoutManagerFactory create(
      Provider<EachOtherSideContract.View> viewProvider) {
    return new EachOtherSideModule_ProvideLayoutManagerFactory(viewProvider);
  }

  public static RecyclerView.LayoutManager proxyProvideLayoutManager(EachOtherSideContract.View view) {
    // Rejects a null layout manager with this message instead of passing null on.
    return Preconditions.checkNotNull(EachOtherSideModule.provideLayoutManager(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
