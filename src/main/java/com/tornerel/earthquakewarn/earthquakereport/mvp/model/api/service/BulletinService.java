/*
 * Declares the two Retrofit GET endpoints for bulletins. Each takes the caller's parameter map and
 * sends every entry as a query parameter, returning either a paged list or a single bulletin as an
 * Observable.
 */
package com.tornerel.earthquakewarn.earthquakereport.mvp.model.api.service;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.earthquakereport.mvp.model.bean.Bulletin;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface BulletinService {

    //分页查询地震列表
    @GET("api/bulletin/jsonPageList")
    Observable<BaseListResponse<Bulletin>> bulletinList(@QueryMap Map<String, Object> params);

    //获取地震信息
    @GET("api/bulletin/getBulletinInfo")
    Observable<BaseResponse<Bulletin>> getBulletinInfo(@QueryMap Map<String, Object> params);
}
