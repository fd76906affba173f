/*
 * Retrofit interface for the personal-settings screens: reading user info, instructions and
 * version, saving the sleep-time window and app feedback, and generating a test early warning.
 * Save calls post form-encoded field maps. getInstruction and testSimulate send their maps as GET
 * query parameters.
 */
package com.tornerel.earthquakewarn.mine.mvp.model.api.service;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Instructions;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.UserInfo;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Version;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface MineService {
    @GET("")
    Observable<BaseResponse<UserInfo>> getUserInfo(String userId);

    @GET("api/instruction/jsonPageList")
    Observable<BaseListResponse<Instructions>> getInstruction(@QueryMap Map<String, Object> query);

    @GET("")
    Observable<BaseResponse<Version>> getVersion();

    @FormUrlEncoded
    @POST("api/userSet/saveSleepTimeSet")
    Observable<BaseResponse> saveSleepTimeSet(@FieldMap Map<String, Object> fieldMap);

    @FormUrlEncoded
    @POST("api/appFeedback/save")
    Observable<BaseResponse> saveAppFeedback(@FieldMap Map<String, Object> fieldMap);

    @GET("api/earlywarning/generateEarlywarning")
    Observable<BaseResponse> testSimulate(@QueryMap Map<String, Object> query);
}
