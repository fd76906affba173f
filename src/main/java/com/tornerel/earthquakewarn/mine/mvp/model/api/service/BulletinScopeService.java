/*
 * Retrofit interface that fetches the bulletin scope with a GET request, sending range as an
 * integer query parameter.
 */
package com.tornerel.earthquakewarn.mine.mvp.model.api.service;

import com.tornerel.earthquakewarn.base.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BulletinScopeService {
    @GET("")
    Observable<BaseResponse> selectBulletinScope(@Query("range") int range);
}
