/*
 * Retrofit interface behind SimulationDrillingListModel: four form-encoded POSTs to the rehearsal
 * endpoints that page the list, fetch details, join, and close the warning. Each takes the signed
 * map the model builds. Only the list call returns a BaseListResponse; the others return a
 * BaseResponse of Simulation.
 */
package com.tornerel.earthquakewarn.mine.mvp.model.api.service;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Simulation;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SimulateListService {
    @FormUrlEncoded
    @POST("api/appOrgRehearse/jsonPageList")
    Observable<BaseListResponse<Simulation>> jsonPageList(@FieldMap Map<String, Object> stringMap);

    @FormUrlEncoded
    @POST("api/appOrgRehearse/getDetail")
    Observable<BaseResponse<Simulation>> info(@FieldMap Map<String, Object> stringMap);

    @FormUrlEncoded
    @POST("api/appOrgRehearse/joinRehearse")
    Observable<BaseResponse<Simulation>> join(@FieldMap Map<String, Object> stringMap);

    @FormUrlEncoded
    @POST("api/appOrgRehearse/closeWarn")
    Observable<BaseResponse<Simulation>> close(@FieldMap Map<String, Object> stringMap);
}
