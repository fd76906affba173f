/*
 * Supplies the list screen's Earlywarning list by routing get() and provideInstance() to
 * proxyProvideDataList, which calls the module and checks for null.
 */
package com.tornerel.earthquakewarn.earthquakewarn.di.module;

import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.bean.Earlywarning;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class EarlywarningListModule_ProvideDataListFactory implements Factory<List<Earlywarning>> {
    /**
     * The factory has no dependencies and no state, so create() returns this shared instance.
     */
    private static final EarlywarningListModule_ProvideDataListFactory INSTANCE = new EarlywarningListModule_ProvideDataListFactory();

    public List<Earlywarning> get() {
        return provideInstance();
    }

    public static List<Earlywarning> provideInstance() {
        return proxyProvideDataList();
    }

    public static EarlywarningListModule_ProvideDataListFactory create() {
        return INSTANCE;
    }

    /**
     * Each call returns a new empty ArrayList. Sharing one list depends on the scope on the module
     * method.
     */
    public static List<Earlywarning> proxyProvideDataList() {
        return Preconditions.checkNotNull(EarlywarningListModule.provideDataList(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
