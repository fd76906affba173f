/*
 * Exposes BulletinListModule.provideDataList as a Factory. create always returns the one factory
 * kept in InstanceHolder, and each get asks the module again, so every call returns a new empty
 * list.
 */
package com.tornerel.earthquakewarn.earthquakereport.di.module;

import com.tornerel.earthquakewarn.earthquakereport.mvp.model.bean.Bulletin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BulletinListModule_ProvideDataListFactory implements Factory<List<Bulletin>> {
  @Override
  public List<Bulletin> get() {
    return provideInstance();
  }

  public static List<Bulletin> provideInstance() {
    return proxyProvideDataList();
  }

  public static BulletinListModule_ProvideDataListFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Fails with a NullPointerException carrying the given message if the module returns null.
  public static List<Bulletin> proxyProvideDataList() {
    return Preconditions.checkNotNull(BulletinListModule.provideDataList(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final BulletinListModule_ProvideDataListFactory INSTANCE = new BulletinListModule_ProvideDataListFactory();
  }
}
