/*
 * RxCache provider interface for the newest earthquake bulletin and today's weather. Each method
 * takes the network Observable and returns its result wrapped in a Reply, kept for one minute
 * under its ProviderKey.
 */
package com.tornerel.earthquakewarn.mine.mvp.model.api.cache;

import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.earthquakereport.mvp.model.bean.Bulletin;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.WeatherToday;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;
import io.rx_cache2.ProviderKey;
import io.rx_cache2.Reply;

import java.util.concurrent.TimeUnit;

public interface CommonCache {

    @LifeCache(duration = 1, timeUnit = TimeUnit.MINUTES)
    @ProviderKey("new-bulletin")
    //                        获取最新地震公告(在指定的时长内,会自动从缓存中取数据,避免多个界面同时发送Api请求)
    Observable<Reply<BaseResponse<Bulletin>>> getNewBulletin(Observable<BaseResponse<Bulletin>> oNewBulletin);


    /**
     * Unlike getNewBulletin, this entry is split by DynamicKey and can be evicted on demand
     * through EvictProvider.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.MINUTES)
    @ProviderKey("weather-today")
    //                          获取当日天气
    Observable<Reply<BaseResponse<WeatherToday>>> getWeatherToday(Observable<BaseResponse<WeatherToday>> oWeatherToday, DynamicKey key, EvictProvider evictProvider);
}
