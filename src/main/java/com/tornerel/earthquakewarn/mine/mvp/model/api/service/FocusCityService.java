/*
 * Retrofit interface for the user's followed cities. It lists them with the map sent as GET query
 * parameters and saves one with the map sent as form fields. A separate focusCity GET takes only a
 * timestamp and a signature.
 */
package com.tornerel.earthquakewarn.mine.mvp.model.api.service;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.common.mvp.model.bean.CityEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface FocusCityService {
    @GET("")
    Observable<BaseResponse> focusCity(@Query("timeStamp") String timeStamp, @Query("sign") String sign);

    @GET("api/userCity/getUserCityList")
    Observable<BaseListResponse<CityEntity>> getUserCityList(@QueryMap Map<String, Object> query);

    @FormUrlEncoded
    @POST("api/userCity/save")
    Observable<BaseResponse> saveUserCity(@FieldMap Map<String, Object> fieldMap);
}
