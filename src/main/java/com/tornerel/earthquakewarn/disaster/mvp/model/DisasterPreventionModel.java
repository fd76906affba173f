/*
 * Model behind DisasterPreventionContract: the injected repository manager is passed up to
 * BaseModel, and selectScope is its single contract method, taking an int scope and returning an
 * Observable of BaseResponse.
 */
package com.tornerel.earthquakewarn.disaster.mvp.model;

import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterPreventionContract;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

public class DisasterPreventionModel extends BaseModel implements DisasterPreventionContract.Model {

    @Inject
    public DisasterPreventionModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> selectScope(int scope) {
        return null;
    }
}
