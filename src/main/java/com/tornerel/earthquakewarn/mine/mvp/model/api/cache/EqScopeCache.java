/*
 * RxCache provider interface that wraps a scope request Observable in a Reply, caches it per
 * DynamicKey, and lets callers evict it through EvictProvider.
 */
package com.tornerel.earthquakewarn.mine.mvp.model.api.cache;

import com.tornerel.earthquakewarn.base.BaseResponse;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.Reply;

public interface EqScopeCache {
    Observable<Reply<BaseResponse>> selectScope(Observable<BaseResponse> observable, DynamicKey dynamicKey, EvictProvider evictProvider);
}
