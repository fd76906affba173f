/*
 * Retrofit interface that saves the user's push-scope setting by posting the caller's map as
 * form-encoded fields.
 */
package com.tornerel.earthquakewarn.mine.mvp.model.api.service;

import com.tornerel.earthquakewarn.base.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface EqScopeService {
    @FormUrlEncoded
    @POST("api/userSet/savePushScopeSet")
    Observable<BaseResponse> savePushScopeSet(@FieldMap Map<String, Object> map);
}
