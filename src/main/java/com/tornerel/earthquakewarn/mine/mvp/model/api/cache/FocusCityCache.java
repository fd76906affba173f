/*
 * RxCache provider interface for the followed-city request. The passed Observable is cached per
 * DynamicKey, can be forced to refresh through EvictProvider, and its result comes back inside a
 * Reply.
 */
package com.tornerel.earthquakewarn.mine.mvp.model.api.cache;

import com.tornerel.earthquakewarn.base.BaseResponse;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.Reply;

public interface FocusCityCache {
    //            Provider 是 RxCache 私有类,这里返回值只能为 Observable<Reply<?>>
    //Reply 包含上次缓存的时间,是否来自缓存,以及真正的数据源
    Observable<Reply<BaseResponse>> focusCity(Observable<BaseResponse> observable, DynamicKey dynamicKey, EvictProvider evictProvider);
}
