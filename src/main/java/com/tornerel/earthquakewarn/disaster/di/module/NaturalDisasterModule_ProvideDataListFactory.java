/*
 * Supplies the NaturalDisaster list to dependency injection through a chain of calls: get calls
 * provideInstance, which calls proxyProvideDataList, which takes the result of
 * NaturalDisasterModule.provideDataList.
 */
package com.tornerel.earthquakewarn.disaster.di.module;

import com.tornerel.earthquakewarn.disaster.mvp.model.bean.NaturalDisaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class NaturalDisasterModule_ProvideDataListFactory implements Factory<List<NaturalDisaster>> {
  private static final NaturalDisasterModule_ProvideDataListFactory INSTANCE = new NaturalDisasterModule_ProvideDataListFactory();

  @Override
  public List<NaturalDisaster> get() {
    return provideInstance();
  }

  public static List<NaturalDisaster> provideInstance() {
    return proxyProvideDataList();
  }

  public static NaturalDisasterModule_ProvideDataListFactory create() {
    return INSTANCE;
  }

  /**
   * Preconditions.checkNotNull throws a NullPointerException with this message when the module
   * returns null, so no caller ever receives null.
   */
  public static List<NaturalDisaster> proxyProvideDataList() {
    return Preconditions.checkNotNull(
        NaturalDisasterModule.provideDataList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
