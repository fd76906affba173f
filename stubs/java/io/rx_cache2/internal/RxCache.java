// Stand-in for RxCache (io.rx_cache2.internal.RxCache): makes a cache interface work, in memory for the
// life of the app. Each method takes the loader (an Observable), and may take a DynamicKey and an
// EvictProvider; it returns an Observable<Reply<T>>: the kept entry of its provider key and dynamic
// key while it is live, else the loader's result, which is then kept.
package io.rx_cache2.internal;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;
import io.rx_cache2.ProviderKey;
import io.rx_cache2.Reply;

public final class RxCache {
    /**
     * Keyed by provider key, then the dynamic key.
     */
    private final Map<String, Map<String, Record>> mRecords = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T using(final Class<T> providers) {
        InvocationHandler handler = (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return providers.getName() + "@RxCache";
                }
            }
            return provide(method, args == null ? new Object[0] : args);
        };
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers}, handler);
    }

    @SuppressWarnings("unchecked")
    private Observable<Reply<Object>> provide(Method method, Object[] args) {
        Observable<Object> loader = null;
        DynamicKey dynamicKey = null;
        EvictProvider evictProvider = null;
        for (Object arg : args) {
            if (arg instanceof Observable) {
                loader = (Observable<Object>) arg;
            } else if (arg instanceof DynamicKey) {
                dynamicKey = (DynamicKey) arg;
            } else if (arg instanceof EvictProvider) {
                evictProvider = (EvictProvider) arg;
            }
        }
        if (loader == null) {
            throw new IllegalArgumentException(method.getName() + " takes no loader Observable");
        }
        ProviderKey providerKey = method.getAnnotation(ProviderKey.class);
        LifeCache lifeCache = method.getAnnotation(LifeCache.class);
        final String provider = providerKey != null ? providerKey.value() : method.getName();
        final String key = dynamicKey != null ? String.valueOf(dynamicKey.getDynamicKey()) : "";
        final long lifeMillis = lifeCache != null ? lifeCache.timeUnit().toMillis(lifeCache.duration()) : 0;
        final EvictProvider evict = evictProvider;
        final Observable<Object> source = loader;
        return Observable.defer(() -> {
            // Records live only in this in-memory map, so a new process starts with none, unlike
            // RxCache, which also writes them to disk through the persistence it is built with.
            Map<String, Record> records = mRecords.computeIfAbsent(provider, p -> new ConcurrentHashMap<>());
            if (evict != null && evict.evict()) {
                if (evict instanceof EvictDynamicKey) {
                    records.remove(key);
                } else {
                    records.clear();
                }
            }
            Record record = records.get(key);
            if (record != null && (lifeMillis == 0 || System.currentTimeMillis() - record.savedAt < lifeMillis)) {
                return Observable.just(new Reply<>(record.data));
            }
            return source.map(data -> {
                records.put(key, new Record(data, System.currentTimeMillis()));
                return new Reply<>(data);
            });
        });
    }

    private static final class Record {
        final Object data;
        final long savedAt;

        Record(Object data, long savedAt) {
            this.data = data;
            this.savedAt = savedAt;
        }
    }
}
