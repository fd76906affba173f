/*
 * Model for the multi-warning screen that issues two kinds of signed request through
 * EarlywarningListService. One fetches warning details, filtered by id and eventId and carrying
 * the stored user location; the other fetches simulation records keyed by eventId. Both build a
 * TreeMap, stamp it with the current time in milliseconds and sign it with the account's sign
 * value, adding the signature before the Retrofit call is made.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.model;

import android.text.TextUtils;

import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.MD5Utils;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlywarningContract;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.api.service.EarlywarningListService;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.bean.Earlywarning;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

public class EarlywarningModel extends BaseModel implements EarlywarningContract.Model {


    @Inject
    public EarlywarningModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<Earlywarning>> getEarlywarnInfo(int id, String eventId) {
        SortedMap<String, Object> data = new TreeMap<>();
        // A zero id means no id filter, so the key is left out entirely.
        if (id != 0) {
            data.put("id", id);
        }
        // A null or empty eventId leaves eventId out of the request.
        if(!TextUtils.isEmpty(eventId)){
            data.put("eventId", eventId);

        }
        // Longitude and latitude are read from Setting at call time, so the caller cannot pass a
        // different point.
        data.put("userLng", Setting.getCurrentLongitude(mRepositoryManager.getContext()));
        data.put("userLat", Setting.getCurrentLatitude(mRepositoryManager.getContext()));
        // A fresh timestamp on each call gives two otherwise equal requests different signature
        // inputs.
        data.put("timeStamp", System.currentTimeMillis());
        String sign = MD5Utils.getSign(data, AccountManager.getInstance(mRepositoryManager.getContext()).getSign());
        data.put("sign", sign);
        return mRepositoryManager.obtainRetrofitService(EarlywarningListService.class).getEarlywarningInfo(data);

    }

    @Override
    public Observable<BaseResponse<Earlywarning>> getSimulationInfo(String id) {
        SortedMap<String, Object> data = new TreeMap<>();
        // A null or empty id sends only timeStamp and sign, with no eventId filter.
        if(!TextUtils.isEmpty(id)){
            data.put("eventId", id);

        }
        data.put("timeStamp", System.currentTimeMillis());
        // Same signing order as the details request: compute over the map first, then insert
        // "sign".
        String sign = MD5Utils.getSign(data, AccountManager.getInstance(mRepositoryManager.getContext()).getSign());
        data.put("sign", sign);
        return mRepositoryManager.obtainRetrofitService(EarlywarningListService.class).getSimulationInfo(data);

    }

}
