/*
 * Retrofit interface for shared lookups: the newest bulletin near the user, the app version, a
 * rehearsal list by user, and weather. Most calls post form-encoded field maps that callers build
 * and sign themselves. getNewBulletin instead sends coordinates, timestamp and signature as GET
 * query parameters.
 */
package com.tornerel.earthquakewarn.mine.mvp.model.api.service;

import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.earthquakereport.mvp.model.bean.Bulletin;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Version;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.WeatherBean;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.WeatherToday;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CommonService {
    /**
     * timeStamp and sign are plain strings here, so the caller must format the time and compute
     * the signature before calling.
     */
    @GET("api/bulletin/getNewestBulletin.json")
    Observable<BaseResponse<Bulletin>> getNewBulletin(@Query("userLng") double userLng, @Query("userLat") double userLat, @Query("timeStamp") String timeStamp, @Query("sign") String
            sign);

    @FormUrlEncoded
    @POST("api/version/getVersion")
    Observable<BaseResponse<Version>> getVersion(@FieldMap Map<String, Object> stringMap);

    @FormUrlEncoded
    @POST("api/appOrgRehearse/getListByUserId")
    Observable<BaseResponse<String>> getSimulateTopic(@FieldMap Map<String, Object> stringMap);

    @FormUrlEncoded
    @POST("api/weather/getWeather")
    Observable<BaseResponse<WeatherBean>> getWeather(@FieldMap Map<String, Object> stringMap);


    /**
     * The return type matches CommonCache.getWeatherToday's input, so this Observable can be
     * passed straight into that cache.
     */
    @FormUrlEncoded
    @POST("api/weather/getWeatherToday")
    Observable<BaseResponse<WeatherToday>> getWeatherToday(@FieldMap Map<String, Object> stringMap);

}
