/*
 * Builds the RecyclerView layout manager for the natural-disaster screen from that screen's view.
 * get resolves the view from the stored provider and passes it to
 * NaturalDisasterModule.provideLayoutManager, and a null result is rejected with a
 * NullPointerException.
 */
package com.tornerel.earthquakewarn.disaster.di.module;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.disaster.mvp.contract.NaturalDisasterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NaturalDisasterModule_ProvideLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  /**
   * This is kept as a provider rather than a view, so the view is looked up on each get and not
   * when the factory is built.
   */
  private final Provider<NaturalDisasterContract.View> viewProvider;

  public NaturalDisasterModule_ProvideLayoutManagerFactory(
      Provider<NaturalDisasterContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    return provideInstance(viewProvider);
  }

  public static RecyclerView.LayoutManager provideInstance(Provider<NaturalDisasterContract.View> viewProvider) {
    return proxyProvideLayoutManager(viewProvider.get());
  }

  public static NaturalDisasterModule_ProvideLayoutManagerFactory create(
      Provider<NaturalDisasterContract.View> viewProvider) {
    // Unlike the stateless factories, this one holds a provider, so create makes a new instance on
    // every call.
    return new NaturalDisasterModule_ProvideLayoutManagerFactory(viewProvider);
  }

  public static RecyclerView.LayoutManager proxyProvideLayoutManager(NaturalDisasterContract.View view) {
    return Preconditions.checkNotNull(
        NaturalDisasterModule.provideLayoutManager(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
