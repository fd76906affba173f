/*
 * Builds and signs the request that saves the earthquake push scope. The user id, the stored
 * coordinates, a fixed night-disturb value, the caller's type and pushScope, and a timestamp go
 * into a sorted map. A sign from MD5Utils is added last, and the map goes to EqScopeService. The
 * keys and the sign key match those in BulletinScopeModel.
 */
package com.tornerel.earthquakewarn.mine.mvp.model;

import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.MD5Utils;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.mine.mvp.contract.EqScopeContract;
import com.tornerel.earthquakewarn.mine.mvp.model.api.service.EqScopeService;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

@ActivityScope
public class EqScopeModel extends BaseModel implements EqScopeContract.Model {

    @Inject
    public EqScopeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> savePushScopeSet(int type, int pushScope) {
        SortedMap<String,Object> map = new TreeMap();
        // Puts run in a different order than in BulletinScopeModel. The TreeMap sorts its keys, so
        // both maps iterate identically.
        map.put("appUserId", AccountManager.getInstance(mRepositoryManager.getContext()).getId());
        // Fixed at 2 for every call, independent of the arguments.
        map.put("nightDisturb",2);
        map.put("longitude", Setting.getCurrentLongitude(mRepositoryManager.getContext()));
        map.put("latitude", Setting.getCurrentLatitude(mRepositoryManager.getContext()));

        map.put("type",type);
        map.put("pushScope",pushScope);
        map.put("timeStamp",System.currentTimeMillis());

        // Stays after every other put so that the sign is computed over the complete map. The
        // account's sign value is the second argument.
        map.put("sign", MD5Utils.getSign(map,AccountManager.getInstance(mRepositoryManager.getContext()).getSign()));
        return mRepositoryManager.obtainRetrofitService(EqScopeService.class).savePushScopeSet(map);
    }
}
