/*
 * Builds the signed query for one bulletin's details and returns the service call as an
 * Observable. Optional identifiers, the user's stored coordinates and a millisecond timestamp go
 * into a sorted map. A sign is derived from that map and the account's sign value, and the
 * finished map is passed to BulletinService as query parameters.
 */
package com.tornerel.earthquakewarn.earthquakereport.mvp.model;

import android.text.TextUtils;

import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.MD5Utils;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.earthquakereport.mvp.contract.BulletinInfoContract;
import com.tornerel.earthquakewarn.earthquakereport.mvp.model.api.service.BulletinService;
import com.tornerel.earthquakewarn.earthquakereport.mvp.model.bean.Bulletin;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

public class BulletinInfoModel extends BaseModel implements BulletinInfoContract.Model {


    @Inject
    public BulletinInfoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);//可以调用父类的mRepositoryManager字段
    }

    @Override
    public Observable<BaseResponse<Bulletin>> getBulletinInfo(String id, String eventId) {
        // A TreeMap keeps keys in alphabetical order, so the map handed to the sign step has the
        // same order whatever order the entries are put in.
        SortedMap<String, Object> params = new TreeMap<String, Object>();
        // TextUtils.isEmpty is true for null or "", so a blank id or eventId is left out of the
        // request instead of being sent as an empty value.
        if(!TextUtils.isEmpty(id)){
            params.put("id", id);
        }
        if(!TextUtils.isEmpty(eventId)){
            params.put("eventId", eventId);
        }
        // The location comes from stored settings, not from the caller, unlike the list request.
        params.put("userLng", Setting.getCurrentLongitude(mRepositoryManager.getContext()));
        params.put("userLat", Setting.getCurrentLatitude(mRepositoryManager.getContext()));
        params.put("timeStamp", System.currentTimeMillis());
        //生成sign参数
        String sign = MD5Utils.getSign(params, AccountManager.getInstance(mRepositoryManager.getContext()).getSign());
        // Put only after the sign is computed, so the sign covers every other entry but not
        // itself.
        params.put("sign", sign);
        return mRepositoryManager.obtainRetrofitService(BulletinService.class).getBulletinInfo(params);
    }
}
