/*
 * Shelter model built by injection with the repository manager, which BaseModel keeps;
 * selectScope, taking an int distance, is the one contract method it overrides.
 */
package com.tornerel.earthquakewarn.disaster.mvp.model;

import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterShelterContract;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

public class DisasterShelterModel extends BaseModel implements DisasterShelterContract.Model {

    @Inject
    public DisasterShelterModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);

    }


    @Override
    public Observable<BaseResponse> selectScope(int distance) {
        return null;
    }
}
