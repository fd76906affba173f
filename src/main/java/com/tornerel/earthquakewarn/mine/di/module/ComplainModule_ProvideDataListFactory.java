/*
 * Stateless Dagger factory that returns the complaint screen's list by calling
 * ComplainModule.provideDataList and checking that the result is not null.
 */
package com.tornerel.earthquakewarn.mine.di.module;

import com.tornerel.earthquakewarn.mine.mvp.model.bean.Complain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class ComplainModule_ProvideDataListFactory implements Factory<List<Complain>> {
  private static final ComplainModule_ProvideDataListFactory INSTANCE = new ComplainModule_ProvideDataListFactory();

  @Override
  public List<Complain> get() {
    return provideInstance();
  }

  public static List<Complain> provideInstance() {
    return proxyProvideDataList();
  }

  /**
   * Returns the shared singleton rather than a new factory, which suffices because the factory has
   * no fields.
   */
  public static ComplainModule_ProvideDataListFactory create() {
    return INSTANCE;
  }

  public static List<Complain> proxyProvideDataList() {
    return Preconditions.checkNotNull(
        ComplainModule.provideDataList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
