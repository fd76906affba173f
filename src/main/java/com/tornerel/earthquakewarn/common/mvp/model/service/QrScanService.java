/*
 * Declares the Retrofit call that posts every entry of the signed map as a form-encoded field to
 * the detail endpoint. It returns the wrapped Simulation as an Observable.
 */
package com.tornerel.earthquakewarn.common.mvp.model.service;

import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Simulation;

import io.reactivex.Observable;

import java.util.SortedMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface QrScanService {
    @FormUrlEncoded
    @POST("api/appOrgRehearse/getDetail")
    Observable<BaseResponse<Simulation>> info(@FieldMap SortedMap<String, Object> map);
}
