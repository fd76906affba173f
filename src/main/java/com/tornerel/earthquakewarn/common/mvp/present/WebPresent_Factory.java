/*
 * Creates WebPresent objects on request. The constructor and create() only store the view
 * provider. Each get() goes through provideInstance, which reads the view and constructs a new
 * presenter. No model provider exists because the presenter takes only its view.
 */
package com.tornerel.earthquakewarn.common.mvp.present;

import com.tornerel.earthquakewarn.common.mvp.contract.WebContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebPresent_Factory implements Factory<WebPresent> {
  private final Provider<WebContract.View> rootViewProvider;

  public WebPresent_Factory(Provider<WebContract.View> rootViewProvider) {
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public WebPresent get() {
    return provideInstance(rootViewProvider);
  }

  public static WebPresent provideInstance(Provider<WebContract.View> rootViewProvider) {
    return new WebPresent(rootViewProvider.get());
  }

  public static WebPresent_Factory create(Provider<WebContract.View> rootViewProvider) {
    return new WebPresent_Factory(rootViewProvider);
  }

  /**
   * Builds a presenter directly from a view the caller already holds, with no provider involved.
   */
  public static WebPresent newWebPresent(WebContract.View rootView) {
    return new WebPresent(rootView);
  }
}
