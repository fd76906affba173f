/*
 * Declares an RxCache provider that wraps the live bulletin list Observable, keyed by a DynamicKey
 * and evicted through EvictProvider, and returns the result inside a Reply.
 */
package com.tornerel.earthquakewarn.earthquakereport.mvp.model.api.cache;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.earthquakereport.mvp.model.bean.Bulletin;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.Reply;

/**
 * rxcache 接口
 *
 */

public interface BulletinCache {
    Observable<Reply<BaseListResponse<Bulletin>>> bulletinList(Observable<BaseListResponse<Bulletin>> oList, DynamicKey idLastUserQueried, EvictProvider evictProvider);
}
