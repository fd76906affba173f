/*
 * Builds and signs the request that saves a bulletin push scope. The user id and the stored
 * longitude and latitude come from AccountManager and Setting. The caller's type and pushScope, a
 * fixed night-disturb value and a timestamp are added to them. A sign is then derived from the map
 * and the account's sign value, and the map goes to EqScopeService.
 */
package com.tornerel.earthquakewarn.mine.mvp.model;

import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.MD5Utils;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.mine.mvp.contract.BulletinScopeContract;
import com.tornerel.earthquakewarn.mine.mvp.model.api.service.EqScopeService;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

@ActivityScope
public class BulletinScopeModel extends BaseModel implements BulletinScopeContract.Model {

    @Inject
    public BulletinScopeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<BaseResponse> savePushScopeSet(int type, int pushScope) {
        // A TreeMap keeps its keys in ascending String order, so iteration yields appUserId,
        // latitude, longitude, nightDisturb, pushScope, timeStamp, type whatever order the puts
        // use.
        SortedMap<String,Object> map = new TreeMap();
        // Always sent as 2, whatever type and pushScope are passed.
        map.put("nightDisturb",2);
        map.put("appUserId", AccountManager.getInstance(mRepositoryManager.getContext()).getId());
        map.put("longitude", Setting.getCurrentLongitude(mRepositoryManager.getContext()));
        map.put("latitude", Setting.getCurrentLatitude(mRepositoryManager.getContext()));

        map.put("type",type);
        map.put("pushScope",pushScope);

        // The map is built when this method is called, so timeStamp records the call time, not the
        // time a subscriber runs the Observable.
        map.put("timeStamp",System.currentTimeMillis());
        // Must stay the last put. getSign receives the map as filled so far, so any entry added
        // after this line would not feed into the sign.
        map.put("sign", MD5Utils.getSign(map,AccountManager.getInstance(mRepositoryManager.getContext()).getSign()));
        return mRepositoryManager.obtainRetrofitService(EqScopeService.class).savePushScopeSet(map);
    }

}
