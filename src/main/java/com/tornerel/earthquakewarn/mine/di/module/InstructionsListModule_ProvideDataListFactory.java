/*
 * Supplies the List<Instructions> binding by calling the static
 * InstructionsListModule.provideDataList() and rejecting a null result with NullPointerException.
 * The factory has no dependencies, so one shared instance serves every request, and each get()
 * calls provideDataList again.
 */
package com.tornerel.earthquakewarn.mine.di.module;

import com.tornerel.earthquakewarn.mine.mvp.model.bean.Instructions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class InstructionsListModule_ProvideDataListFactory implements Factory<List<Instructions>> {
  /**
   * Holds no state, so create() hands back this single instance instead of allocating a new
   * factory.
   */
  private static final InstructionsListModule_ProvideDataListFactory INSTANCE = new InstructionsListModule_ProvideDataListFactory();

  @Override
  public List<Instructions> get() {
    return provideInstance();
  }

  public static List<Instructions> provideInstance() {
    return proxyProvideDataList();
  }

  public static InstructionsListModule_ProvideDataListFactory create() {
    return INSTANCE;
  }

  public static List<Instructions> proxyProvideDataList() {
    return Preconditions.checkNotNull(InstructionsListModule.provideDataList(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
