/*
 * Dagger factory for the DisasterInfo list. It has no dependencies, so create() always returns the
 * shared INSTANCE, and get() reaches DisasterInfoModule.provideDataList through two static hops.
 */
package com.tornerel.earthquakewarn.disaster.di.module;

import com.tornerel.earthquakewarn.disaster.mvp.model.bean.DisasterInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class DisasterInfoModule_ProvideDataListFactory implements Factory<List<DisasterInfo>> {
  private static final DisasterInfoModule_ProvideDataListFactory INSTANCE = new DisasterInfoModule_ProvideDataListFactory();

  @Override
  public List<DisasterInfo> get() {
    return provideInstance();
  }

  public static List<DisasterInfo> provideInstance() {
    return proxyProvideDataList();
  }

  public static DisasterInfoModule_ProvideDataListFactory create() {
    return INSTANCE;
  }

  public static List<DisasterInfo> proxyProvideDataList() {
    // Every call yields a fresh empty ArrayList, and the module's @ActivityScope is what lets
    // Dagger reuse one per activity.
    return Preconditions.checkNotNull(DisasterInfoModule.provideDataList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
