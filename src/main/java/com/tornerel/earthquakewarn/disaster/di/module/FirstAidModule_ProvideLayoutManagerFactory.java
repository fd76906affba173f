/*
 * Dagger factory for the FirstAid layout manager. It stores a view Provider, resolves it on every
 * get(), and hands the view to FirstAidModule.provideLayoutManager. That method creates a
 * LinearLayoutManager from the view's activity.
 */
package com.tornerel.earthquakewarn.disaster.di.module;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.disaster.mvp.contract.FirstAidContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirstAidModule_ProvideLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  /**
   * The view is obtained lazily through this provider at each get().
   */
  private final Provider<FirstAidContract.View> viewProvider;

  public FirstAidModule_ProvideLayoutManagerFactory(Provider<FirstAidContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    return provideInstance(viewProvider);
  }

  public static RecyclerView.LayoutManager provideInstance(Provider<FirstAidContract.View> viewProvider) {
    // Builds a new layout manager per call, and reuse comes only from @ActivityScope.
    return proxyProvideLayoutManager(viewProvider.get());
  }

  public static FirstAidModule_ProvideLayoutManagerFactory create(
      Provider<FirstAidContract.View> viewProvider) {
    return new FirstAidModule_ProvideLayoutManagerFactory(viewProvider);
  }

  public static RecyclerView.LayoutManager proxyProvideLayoutManager(FirstAidContract.View view) {
    // Throws with this message if the module method ever returns null.
    return Preconditions.checkNotNull(FirstAidModule.provideLayoutManager(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
