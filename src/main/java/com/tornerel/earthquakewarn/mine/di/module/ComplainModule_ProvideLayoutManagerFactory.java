/*
 * Dagger factory for the complaint screen's RecyclerView layout manager: get() reads the view from
 * viewProvider and hands it to ComplainModule.provideLayoutManager, which yields a two-column
 * grid.
 */
package com.tornerel.earthquakewarn.mine.di.module;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.mine.mvp.contract.ComplainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ComplainModule_ProvideLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final Provider<ComplainContract.View> viewProvider;

  public ComplainModule_ProvideLayoutManagerFactory(Provider<ComplainContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    return provideInstance(viewProvider);
  }

  public static RecyclerView.LayoutManager provideInstance(
      Provider<ComplainContract.View> viewProvider) {
    // The view is fetched on each call rather than at construction, so the factory may be built
    // before the view is available.
    return proxyProvideLayoutManager(viewProvider.get());
  }

  public static ComplainModule_ProvideLayoutManagerFactory create(
      Provider<ComplainContract.View> viewProvider) {
    return new ComplainModule_ProvideLayoutManagerFactory(viewProvider);
  }

  public static RecyclerView.LayoutManager proxyProvideLayoutManager(ComplainContract.View view) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNull(
        ComplainModule.provideLayoutManager(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
