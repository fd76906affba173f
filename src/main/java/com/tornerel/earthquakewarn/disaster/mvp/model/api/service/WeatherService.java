/*
 * Declares two form-encoded Retrofit POSTs under api/weather, each taking its parameters as
 * url-encoded fields and returning an Observable.
 */
package com.tornerel.earthquakewarn.disaster.mvp.model.api.service;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.disaster.mvp.model.bean.NaturalDisaster;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * getWeather yields an untyped BaseResponse, while getWarn decodes its list items as
 * NaturalDisaster, the same type that the news pages use.
 */
public interface WeatherService {

    /**
     * 气象
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/weather/getWeather")
    Observable<BaseResponse> getWeather(@FieldMap Map<String, Object> params);


    /**
     * 预警
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api/weather/getWarn")
    Observable<BaseListResponse<NaturalDisaster>> getWarn(@FieldMap Map<String, Object> params);

}
