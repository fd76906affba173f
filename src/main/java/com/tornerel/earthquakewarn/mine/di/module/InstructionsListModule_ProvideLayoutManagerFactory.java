/*
 * Supplies a RecyclerView.LayoutManager by fetching the list screen's view from the stored
 * provider and passing it to InstructionsListModule.provideLayoutManager. get() and
 * provideInstance resolve the view afresh on each call. The static proxy method lets a caller that
 * already holds a view skip the provider. A null result fails with NullPointerException.
 */
package com.tornerel.earthquakewarn.mine.di.module;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.mine.mvp.contract.InstructionsListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InstructionsListModule_ProvideLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  /**
   * Read only inside provideInstance, never in the constructor, so the view need not exist when
   * the factory is built.
   */
  private final Provider<InstructionsListContract.View> viewProvider;

  public InstructionsListModule_ProvideLayoutManagerFactory(
      Provider<InstructionsListContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    return provideInstance(viewProvider);
  }

  public static RecyclerView.LayoutManager provideInstance(
      Provider<InstructionsListContract.View> viewProvider) {
    return proxyProvideLayoutManager(viewProvider.get());
  }

  public static InstructionsListModule_ProvideLayoutManagerFactory create(
      Provider<InstructionsListContract.View> viewProvider) {
    return new InstructionsListModule_ProvideLayoutManagerFactory(viewProvider);
  }

  public static RecyclerView.LayoutManager proxyProvideLayoutManager(
      InstructionsListContract.View view) {
    return Preconditions.checkNotNull(InstructionsListModule.provideLayoutManager(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
