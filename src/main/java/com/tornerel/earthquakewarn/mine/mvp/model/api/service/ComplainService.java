/*
 * Retrofit interface for complaint reports. One form POST reads complaint state entries as a list
 * response, and the other saves a new report; both send a caller-built field map as form-encoded
 * fields.
 */
package com.tornerel.earthquakewarn.mine.mvp.model.api.service;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Complain;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ComplainService {
    @FormUrlEncoded
    @POST("api/complainReport/getStateInfo.json")
    Observable<BaseListResponse<Complain>> getComplaintList(@FieldMap Map<String, Object> stringMap);

    @FormUrlEncoded
    @POST("api/complainReport/save")
    Observable<BaseResponse> saveComplainReport(@FieldMap Map<String, Object> stringMap);
}
