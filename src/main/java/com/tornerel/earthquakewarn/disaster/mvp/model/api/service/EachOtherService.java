/*
 * Declares the Retrofit calls that list, like and delete EachOther entries, each returning an
 * Observable. saveOrCancelUserPay has the same path and signature as in DisasterService, so either
 * interface reaches that endpoint.
 */
package com.tornerel.earthquakewarn.disaster.mvp.model.api.service;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.disaster.mvp.model.bean.EachOther;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface EachOtherService {

    /**
     * 列表
     * @param params
     * @return
     */
    @GET("api/dangerRepor/jsonPageList")
    Observable<BaseListResponse<EachOther>> jsonPageList(@QueryMap Map<String, Object> params);


    /****************点赞和鄙视***********************/
    @FormUrlEncoded
    @POST("api/comment/saveOrCancelUserPay")
    Observable<BaseResponse> saveOrCancelUserPay(@FieldMap Map<String, Object> params);

    /**
     * The map is sent as url-encoded body fields, and the reply is an untyped BaseResponse with no
     * decoded payload.
     */
    @FormUrlEncoded
    @POST("api/dangerRepor/deleteDangerReportInfo")
    Observable<BaseResponse> delete(@FieldMap Map<String, Object> params);
}
