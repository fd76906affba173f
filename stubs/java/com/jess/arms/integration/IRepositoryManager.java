// Stand-in for MVPArms' IRepositoryManager (com.jess.arms.integration): where models get their Retrofit
// services and RxCache services.
package com.jess.arms.integration;

import android.content.Context;

import androidx.annotation.NonNull;

public interface IRepositoryManager {

    /**
     * One instance per service interface, made by the app's one Retrofit.
     */
    @NonNull
    <T> T obtainRetrofitService(@NonNull Class<T> service);

    /**
     * One instance per cache interface (see io.rx_cache2.internal.RxCache).
     */
    @NonNull
    <T> T obtainCacheService(@NonNull Class<T> cache);

    /**
     * The Application.
     */
    @NonNull
    Context getContext();
}
