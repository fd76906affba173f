/*
 * Fetches one page of FirstAidBean entries with a single Retrofit GET, sending each entry of the
 * given map as a query parameter.
 */
package com.tornerel.earthquakewarn.disaster.mvp.model.api.service;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.disaster.mvp.model.bean.FirstAidBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

//急救知识
public interface FirstAidService {
    @GET("api/firstAidKnowledge/jsonPageList")
    Observable<BaseListResponse<FirstAidBean>> getFirstAidKnowledge(@QueryMap Map<String,Object> params);
}
