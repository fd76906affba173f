/*
 * Dagger factory for the FirstAid String list. It needs no inputs, so one static INSTANCE serves
 * all callers, and get() delegates to FirstAidModule.provideDataList.
 */
package com.tornerel.earthquakewarn.disaster.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class FirstAidModule_ProvideDataListFactory implements Factory<List<String>> {
  private static final FirstAidModule_ProvideDataListFactory INSTANCE = new FirstAidModule_ProvideDataListFactory();

  @Override
  public List<String> get() {
    return provideInstance();
  }

  public static List<String> provideInstance() {
    return proxyProvideDataList();
  }

  public static FirstAidModule_ProvideDataListFactory create() {
    return INSTANCE;
  }

  public static List<String> proxyProvideDataList() {
    // Yields a new empty ArrayList each call, and any null fails the check.
    return Preconditions.checkNotNull(FirstAidModule.provideDataList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
