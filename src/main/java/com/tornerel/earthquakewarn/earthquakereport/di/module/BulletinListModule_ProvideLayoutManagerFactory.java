/*
 * Wraps BulletinListModule.provideLayoutManager as a Factory. It keeps the view provider passed to
 * create, and each get reads the current view and asks the module for a new LinearLayoutManager
 * built from that view's activity. The list component wraps this factory in DoubleCheck, so there
 * only the first get builds one.
 */
package com.tornerel.earthquakewarn.earthquakereport.di.module;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.earthquakereport.mvp.contract.BulletinListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BulletinListModule_ProvideLayoutManagerFactory implements Factory<RecyclerView.LayoutManager> {
  private final Provider<BulletinListContract.View> viewProvider;

  public BulletinListModule_ProvideLayoutManagerFactory(Provider<BulletinListContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public RecyclerView.LayoutManager get() {
    return provideInstance(viewProvider);
  }

  public static RecyclerView.LayoutManager provideInstance(Provider<BulletinListContract.View> viewProvider) {
    // The view is read at get time, not at create time, so it is only needed once the layout
    // manager is first requested.
    return proxyProvideLayoutManager(viewProvider.get());
  }

  public static BulletinListModule_ProvideLayoutManagerFactory create(
      Provider<BulletinListContract.View> viewProvider) {
    return new BulletinListModule_ProvideLayoutManagerFactory(viewProvider);
  }

  // Static entry point that needs no provider. A null from the module method raises a
  // NullPointerException with the given message.
  public static RecyclerView.LayoutManager proxyProvideLayoutManager(BulletinListContract.View view) {
    return Preconditions.checkNotNull(BulletinListModule.provideLayoutManager(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
