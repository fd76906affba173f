/*
 * Supplies SplashPresent instances from a view provider. Each get() builds a new presenter, so any
 * reuse depends on whoever wraps this factory.
 */
package com.tornerel.earthquakewarn.mine.mvp.present;

import com.tornerel.earthquakewarn.mine.mvp.contract.SplashContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresent_Factory implements Factory<SplashPresent> {
  private final Provider<SplashContract.View> rootViewProvider;

  public SplashPresent_Factory(Provider<SplashContract.View> rootViewProvider) {
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public SplashPresent get() {
    return provideInstance(rootViewProvider);
  }

  public static SplashPresent provideInstance(Provider<SplashContract.View> rootViewProvider) {
    // The view is requested from the provider at each construction.
    return new SplashPresent(rootViewProvider.get());
  }

  public static SplashPresent_Factory create(Provider<SplashContract.View> rootViewProvider) {
    return new SplashPresent_Factory(rootViewProvider);
  }

  /**
   * Builds from an existing view without going through a provider.
   */
  public static SplashPresent newSplashPresent(SplashContract.View rootView) {
    return new SplashPresent(rootView);
  }
}
