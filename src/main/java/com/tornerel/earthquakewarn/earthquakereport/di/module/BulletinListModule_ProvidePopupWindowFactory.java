/*
 * Wraps BulletinListModule.providePopupWindow as a Factory. create stores the view provider, and
 * each get reads the view and asks the module for a new SelectDialog made from that view's
 * context. Any caching comes from the DoubleCheck wrapper that the list component puts around this
 * factory.
 */
package com.tornerel.earthquakewarn.earthquakereport.di.module;

import com.tornerel.earthquakewarn.earthquakereport.mvp.contract.BulletinListContract;
import com.tornerel.earthquakewarn.earthquakereport.mvp.view.dialog.SelectDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BulletinListModule_ProvidePopupWindowFactory implements Factory<SelectDialog> {
  private final Provider<BulletinListContract.View> viewProvider;

  public BulletinListModule_ProvidePopupWindowFactory(Provider<BulletinListContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public SelectDialog get() {
    return provideInstance(viewProvider);
  }

  public static SelectDialog provideInstance(Provider<BulletinListContract.View> viewProvider) {
    // The view is resolved only when a dialog is requested.
    return proxyProvidePopupWindow(viewProvider.get());
  }

  public static BulletinListModule_ProvidePopupWindowFactory create(
      Provider<BulletinListContract.View> viewProvider) {
    return new BulletinListModule_ProvidePopupWindowFactory(viewProvider);
  }

  // Static entry point that needs no provider. A null dialog from the module raises a
  // NullPointerException with the given message.
  public static SelectDialog proxyProvidePopupWindow(BulletinListContract.View view) {
    return Preconditions.checkNotNull(BulletinListModule.providePopupWindow(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
