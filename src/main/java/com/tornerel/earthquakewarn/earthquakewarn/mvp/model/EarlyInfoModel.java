/*
 * Fragment-scoped model for the detail screen. It holds only an injected Gson and Application,
 * makes no requests, and drops both references in onDestroy after the base cleanup runs.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.model;

import android.app.Application;

import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlyInfoContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@FragmentScope
public class EarlyInfoModel extends BaseModel implements EarlyInfoContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public EarlyInfoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any use of either field after onDestroy sees null.
        this.mGson = null;
        this.mApplication = null;
    }
}
