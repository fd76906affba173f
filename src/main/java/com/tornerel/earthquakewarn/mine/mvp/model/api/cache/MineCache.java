/*
 * RxCache provider interface for the user-info and version requests. Each method caches its passed
 * Observable separately per DynamicKey, lets the caller evict that entry through EvictProvider,
 * and returns the data wrapped in a Reply. Neither method declares a LifeCache, so no expiry time
 * is set here.
 */
package com.tornerel.earthquakewarn.mine.mvp.model.api.cache;

import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.UserInfo;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Version;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.Reply;

public interface MineCache {

    //                        Provider 是 RxCache 私有类,这里返回值只能为 Observable<Reply<?>>
    //Reply 包含上次缓存的时间,是否来自缓存,以及真正的数据源
    Observable<Reply<BaseResponse<UserInfo>>> getUserInfo(Observable<BaseResponse<UserInfo>> observable, DynamicKey dynamicKey, EvictProvider evictProvider);

    //                        Provider 是 RxCache 私有类,这里返回值只能为 Observable<Reply<?>>
    //Reply 包含上次缓存的时间,是否来自缓存,以及真正的数据源
    Observable<Reply<BaseResponse<Version>>> getVersion(Observable<BaseResponse<Version>> observable, DynamicKey dynamicKey, EvictProvider evictProvider);

}
