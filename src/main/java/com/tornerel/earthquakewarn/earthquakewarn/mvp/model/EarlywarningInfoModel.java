/*
 * Model that builds signed query maps for the single-warning screen and turns them into Retrofit
 * calls on EarlywarningListService. Each request collects the optional filters and adds the
 * current time. It then hands the sorted map plus the account's sign value to MD5Utils.getSign and
 * appends the result under "sign".
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.model;

import android.text.TextUtils;

import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.MD5Utils;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlywarningInfoContract;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.api.service.EarlywarningListService;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.bean.Earlywarning;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

public class EarlywarningInfoModel extends BaseModel implements EarlywarningInfoContract.Model {


    @Inject
    public EarlywarningInfoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<Earlywarning>> getEarlywarnInfo(int id, String eventId) {
        // A TreeMap keeps keys in string order, for example eventId, id, timeStamp, userLat,
        // userLng. Anything that iterates the map, such as the signing step, therefore sees a
        // fixed order whatever order the puts happen in.
        SortedMap<String, Object> data = new TreeMap<>();
        // An id of zero leaves out the id key instead of sending zero.
        if (id != 0) {
            data.put("id", id);
        }
        // Both null and empty eventIds leave eventId out.
        if(!TextUtils.isEmpty(eventId)){
            data.put("eventId", eventId);

        }
        // Location comes from stored settings, not from the caller, so the request carries
        // whatever Setting holds at call time.
        data.put("userLng", Setting.getCurrentLongitude(mRepositoryManager.getContext()));
        data.put("userLat", Setting.getCurrentLatitude(mRepositoryManager.getContext()));
        data.put("timeStamp", System.currentTimeMillis());
        // The signature is computed before "sign" is added, so it never covers itself; any key put
        // after this line would be sent unsigned.
        String sign = MD5Utils.getSign(data, AccountManager.getInstance(mRepositoryManager.getContext()).getSign());
        data.put("sign", sign);
        return mRepositoryManager.obtainRetrofitService(EarlywarningListService.class).getEarlywarningInfo(data);

    }

    @Override
    public Observable<BaseResponse<Earlywarning>> getSimulationInfo(String id) {
        SortedMap<String, Object> data = new TreeMap<>();
        // Only eventId and timeStamp are signed here; no location is sent for simulations.
        if(!TextUtils.isEmpty(id)){
            data.put("eventId", id);

        }
        data.put("timeStamp", System.currentTimeMillis());
        String sign = MD5Utils.getSign(data, AccountManager.getInstance(mRepositoryManager.getContext()).getSign());
        data.put("sign", sign);
        return mRepositoryManager.obtainRetrofitService(EarlywarningListService.class).getSimulationInfo(data);

    }

}
