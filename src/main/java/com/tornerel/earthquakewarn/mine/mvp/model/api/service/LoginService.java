/*
 * Retrofit interface for sign-in and account binding. Mobile login, mobile binding, userSetWx and
 * third-party login each post a form map and return an Account. tackCode posts to the
 * takeCodeInner endpoint.
 */
package com.tornerel.earthquakewarn.mine.mvp.model.api.service;

import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Account;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginService {
    @FormUrlEncoded
    @POST("api/login/mobileLogin")
    Observable<BaseResponse<Account>> mobileLogin(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/login/userSetMobile")
    Observable<BaseResponse<Account>> setMobile(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/login/userSetWx")
    Observable<BaseResponse<Account>> userSetWx(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("api/login/appThirdLogin")
    Observable<BaseResponse<Account>> thirdLogin(@FieldMap Map<String, Object> map);

    /**
     * There is no FormUrlEncoded here, so phone, timeStamp and sign travel as URL query parameters
     * on the POST rather than in the request body.
     */
    @POST("api/common/takeCodeInner")
    Observable<BaseResponse> tackCode(@Query("phone") String phone, @Query("timeStamp") String timeStamp, @Query("sign") String sign);

}
