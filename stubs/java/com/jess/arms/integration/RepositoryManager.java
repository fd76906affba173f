// Stand-in for MVPArms' RepositoryManager (com.jess.arms.integration): builds the app's one Retrofit (the
// configured base URL, OkHttp, the Gson converter, the RxJava2 call adapter) when a service is first
// asked for, and keeps one instance of each Retrofit service and cache service.
package com.jess.arms.integration;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.jess.arms.di.module.GlobalConfigModule;

import java.util.HashMap;
import java.util.Map;

import io.rx_cache2.internal.RxCache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RepositoryManager implements IRepositoryManager {
    private final Application mApplication;
    private final GlobalConfigModule mConfig;
    private final Gson mGson;
    private final RxCache mRxCache = new RxCache();
    /**
     * These plain HashMaps never evict entries, whereas MVPArms keeps Retrofit and cache services
     * in size-bounded caches built by its Cache.Factory.
     */
    private final Map<Class<?>, Object> mRetrofitServiceCache = new HashMap<>();
    private final Map<Class<?>, Object> mCacheServiceCache = new HashMap<>();
    private Retrofit mRetrofit;

    public RepositoryManager(Application application, GlobalConfigModule config, Gson gson) {
        this.mApplication = application;
        this.mConfig = config;
        this.mGson = gson;
    }

    @NonNull
    @Override
    public synchronized <T> T obtainRetrofitService(@NonNull Class<T> service) {
        Object retrofitService = mRetrofitServiceCache.get(service);
        if (retrofitService == null) {
            retrofitService = retrofit().create(service);
            mRetrofitServiceCache.put(service, retrofitService);
        }
        return service.cast(retrofitService);
    }

    @NonNull
    @Override
    public synchronized <T> T obtainCacheService(@NonNull Class<T> cache) {
        Object cacheService = mCacheServiceCache.get(cache);
        if (cacheService == null) {
            cacheService = mRxCache.using(cache);
            mCacheServiceCache.put(cache, cacheService);
        }
        return cache.cast(cacheService);
    }

    @NonNull
    @Override
    public Context getContext() {
        return mApplication;
    }

    private Retrofit retrofit() {
        if (mRetrofit == null) {
            // This Retrofit gets a bare OkHttpClient with default settings, whereas MVPArms shares
            // one client that its ClientModule sets up with the configured interceptors and
            // timeouts.
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(mConfig.provideBaseUrl())
                    .client(new OkHttpClient())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(mGson))
                    .build();
        }
        return mRetrofit;
    }
}
