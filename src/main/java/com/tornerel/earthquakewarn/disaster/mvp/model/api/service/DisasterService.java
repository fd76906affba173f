/*
 * Declares the Retrofit endpoints for the disaster module, and each method returns an RxJava
 * Observable that makes its HTTP call when subscribed. GET methods send their map entries as query
 * parameters, form POSTs send them as url-encoded body fields, and the upload sends a list of
 * multipart parts. Paged lists come back wrapped in BaseListResponse; single results and plain
 * acknowledgements come back in BaseResponse.
 */
package com.tornerel.earthquakewarn.disaster.mvp.model.api.service;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.disaster.mvp.model.bean.DisasterInfo;
import com.tornerel.earthquakewarn.disaster.mvp.model.bean.NaturalDisaster;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.PolicyBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public interface DisasterService {
    //新闻资讯分页
    @GET("api/newMsg/jsonPageList")
    Observable<BaseListResponse<NaturalDisaster>> jsonPageList(@QueryMap Map<String,Object> params);
    /**
     * Takes no parameters, and decodes its payload as PolicyBean, as getPrivacyPolicy does.
     */
    @GET("api/exceptions/getExceptions")
    Observable<BaseResponse<PolicyBean>> getExceptions();

    @GET("api/exceptions/getPrivacyPolicy")
    Observable<BaseResponse<PolicyBean>> getPrivacyPolicy();


    /**
     * Uses the same query-map paging style as jsonPageList, but the items decode as DisasterInfo.
     */
    @GET("api/comment/jsonPageList")
    Observable<BaseListResponse<DisasterInfo>> getComment(@QueryMap Map<String,Object> params);

    @FormUrlEncoded
    @POST("api/comment/save")
    Observable<BaseResponse> saveComment(@FieldMap Map<String,Object> params);


    @FormUrlEncoded
    @POST("api/comment/deleteCommentInfo")
    Observable<BaseResponse> deleteComment(@FieldMap Map<String,Object> params);


    /****************点赞和鄙视***********************/
    @FormUrlEncoded
    @POST("api/comment/saveOrCancelUserPay")
    Observable<BaseResponse> saveOrCancelUserPay(@FieldMap Map<String,Object> params);


    /**
     * Each MultipartBody.Part in the list becomes one part of a single request, and one
     * BaseListResponse of strings answers the whole batch.
     */
    @Multipart
    @POST("api/upload/uploadAppFiles")
    Observable<BaseListResponse<String>> uploadPhotos(@Part List<MultipartBody.Part> params);

    /**
     * Posts under the dangerRepor path, the same prefix that EachOtherService lists from and
     * deletes through.
     */
    @FormUrlEncoded
    @POST("api/dangerRepor/save")
    Observable<BaseResponse> report(@FieldMap Map<String,Object> params);


}
