package com.tornerel.earthquakewarn.earthquakewarn.mvp.model.api.service;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.bean.Earlywarning;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 地震预警接口，参数（含sign）均为查询参数
 */
public interface EarlywarningListService {

    //分页查询预警列表
    @GET("api/earlywarning/jsonPageList")
    Observable<BaseListResponse<Earlywarning>> jsonPageList(@QueryMap Map<String, Object> params);

    //获取预警信息
    @GET("api/earlywarning/getEarlywarningInfo")
    Observable<BaseResponse<Earlywarning>> getEarlywarningInfo(@QueryMap Map<String, Object> params);

    //获取演练预警信息
    @GET("api/earlywarning/getSimulationInfo")
    Observable<BaseResponse<Earlywarning>> getSimulationInfo(@QueryMap Map<String, Object> params);
}
