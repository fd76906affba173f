/*
 * RxCache provider interface that wraps a bulletin-scope request Observable, caches it per
 * DynamicKey, allows eviction through EvictProvider, and returns the response inside a Reply.
 */
package com.tornerel.earthquakewarn.mine.mvp.model.api.cache;

import com.tornerel.earthquakewarn.base.BaseResponse;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.Reply;

public interface BulletinScopeCache {
    Observable<Reply<BaseResponse>> selectBulletinScope(Observable<BaseResponse> observable, DynamicKey dynamicKey, EvictProvider evictProvider);
}
