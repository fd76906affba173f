/*
 * Builds the signed form request that saves a do-not-disturb (sleep) time window for the logged-in
 * user and returns the MineService call as an RxJava Observable. The constructor only passes the
 * injected repository manager to BaseModel. That manager supplies the Context used for the account
 * and location lookups, and it also supplies the Retrofit service implementation.
 */
package com.tornerel.earthquakewarn.mine.mvp.model;

import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.MD5Utils;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.mine.mvp.contract.NoDisturbContract;
import com.tornerel.earthquakewarn.mine.mvp.model.api.service.MineService;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

@ActivityScope
public class NoDisturbModel extends BaseModel implements NoDisturbContract.Model {

    @Inject
    public NoDisturbModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> saveSleepTimeSet(String beganSleepTimeStr, String
            endSleepTimeStr) {
        // TreeMap keeps keys in ascending String order. Any iteration inside getSign therefore
        // sees appUserId, beganSleepTimeStr, endSleepTimeStr, latitude, longitude, timeStamp, and
        // the sign key is absent while it is being computed.
        SortedMap<String, Object> map = new TreeMap<>();
        //应用用户ID
        map.put("appUserId", AccountManager.getInstance(mRepositoryManager.getContext()).getId());
        //经度
        map.put("longitude", Setting.getCurrentLongitude(mRepositoryManager.getContext()));
        //纬度
        map.put("latitude", Setting.getCurrentLatitude(mRepositoryManager.getContext()));
        //开始免打扰时间
        map.put("beganSleepTimeStr", beganSleepTimeStr);
        //结束免打扰时间
        map.put("endSleepTimeStr", endSleepTimeStr);
        //时间戳
        map.put("timeStamp", System.currentTimeMillis());
        //签名
        map.put("sign", MD5Utils.getSign(map, AccountManager.getInstance(mRepositoryManager.getContext()).getSign()));
        // The sent map includes sign, which sorts between longitude and timeStamp. The timestamp
        // was fixed when this method ran, not when the Observable is subscribed.
        return mRepositoryManager.obtainRetrofitService(MineService.class).saveSleepTimeSet(map);
    }
}
