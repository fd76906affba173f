/*
 * Dagger factory for the List of EachOther with no dependencies, so one static INSTANCE is shared.
 * get() reaches EachOtherSideModule.provideDataList through provideInstance.
 */
package com.tornerel.earthquakewarn.disaster.di.module;

import com.tornerel.earthquakewarn.disaster.mvp.model.bean.EachOther;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class EachOtherSideModule_ProvideDataListFactory implements Factory<List<EachOther>> {
  private static final EachOtherSideModule_ProvideDataListFactory INSTANCE = new EachOtherSideModule_ProvideDataListFactory();

  @Override
  public List<EachOther> get() {
    return provideInstance();
  }

  public static List<EachOther> provideInstance() {
    return proxyProvideDataList();
  }

  public static EachOtherSideModule_ProvideDataListFactory create() {
    return INSTANCE;
  }

  public static List<EachOther> proxyProvideDataList() {
    // Each call returns a new empty ArrayList; only @ActivityScope makes one list shared across an
    // activity.
    return Preconditions.checkNotNull(EachOtherSideModule.provideDataList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
