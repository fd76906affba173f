/*
 * Dagger factory that yields the bulletin-scope screen's Activity: get() pulls the view from
 * viewProvider and passes it to BulletinScopeModule.provideActivity, rejecting a null result.
 */
package com.tornerel.earthquakewarn.mine.di.module;

import android.app.Activity;

import com.tornerel.earthquakewarn.mine.mvp.contract.BulletinScopeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BulletinScopeModule_ProvideActivityFactory implements Factory<Activity> {
  /**
   * Read anew on each get(); the factory caches nothing, so keeping one instance is left to the
   * component's scoping.
   */
  private final Provider<BulletinScopeContract.View> viewProvider;

  public BulletinScopeModule_ProvideActivityFactory(
      Provider<BulletinScopeContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public Activity get() {
    return provideInstance(viewProvider);
  }

  public static Activity provideInstance(Provider<BulletinScopeContract.View> viewProvider) {
    return proxyProvideActivity(viewProvider.get());
  }

  public static BulletinScopeModule_ProvideActivityFactory create(
      Provider<BulletinScopeContract.View> viewProvider) {
    return new BulletinScopeModule_ProvideActivityFactory(viewProvider);
  }

  public static Activity proxyProvideActivity(BulletinScopeContract.View view) {
    // A null activity from the view raises NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        BulletinScopeModule.provideActivity(view),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
