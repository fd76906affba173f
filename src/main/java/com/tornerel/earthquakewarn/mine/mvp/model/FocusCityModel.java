/*
 * Builds the signed requests behind the focus-city feature: fetching the focus city, saving a user
 * city and listing the user's cities. Each method fills a key-sorted map with request fields and a
 * millisecond timestamp, and passes it to MD5Utils.getSign with the account's sign value. It then
 * hands the fields and signature to a FocusCityService obtained from the repository manager. Only
 * focusCity is routed through FocusCityCache, so only its answer can come from the local cache
 * instead of the network.
 */
package com.tornerel.earthquakewarn.mine.mvp.model;

import android.text.TextUtils;
import android.util.Log;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.ConfigUtils;
import com.tornerel.earthquakewarn.base.utils.MD5Utils;
import com.tornerel.earthquakewarn.common.mvp.model.bean.CityEntity;
import com.tornerel.earthquakewarn.mine.mvp.contract.FocusCityContract;
import com.tornerel.earthquakewarn.mine.mvp.model.api.cache.FocusCityCache;
import com.tornerel.earthquakewarn.mine.mvp.model.api.service.FocusCityService;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictDynamicKey;
import io.rx_cache2.Reply;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

@ActivityScope
public class FocusCityModel extends BaseModel implements FocusCityContract.Model {
    @Inject
    public FocusCityModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> focusCity() {
        // One timestamp value goes both to getSign and into the query string, so the signed value
        // and the sent value cannot differ, as two currentTimeMillis calls could.
        Long timeStamp = System.currentTimeMillis();
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("timeStamp", timeStamp);
        // This map only feeds getSign and is never sent; the signature travels as its own argument
        // next to the timestamp text.
        String signStr = MD5Utils.getSign(map, AccountManager.getInstance(mRepositoryManager.getContext()).getSign());

        // The network request is routed through the RxCache layer
        return Observable.just(mRepositoryManager.obtainRetrofitService(FocusCityService.class)
                .focusCity(""+timeStamp,signStr))
                .flatMap(new Function<Observable<BaseResponse>, ObservableSource<BaseResponse>>() {
                    @Override
                    public ObservableSource<BaseResponse> apply(final Observable<BaseResponse> baseResponseObservable) throws Exception {
                        // RxCache keeps the reply under the fixed key 1, and with eviction off it
                        // may answer from that entry without subscribing to the Retrofit
                        // observable. Because the key never varies, every call shares one cached
                        // entry; the Reply wrapper is unwrapped so callers get a plain
                        // BaseResponse.
                        return mRepositoryManager
                                .obtainCacheService(FocusCityCache.class)
                                .focusCity(baseResponseObservable, new DynamicKey(1), new EvictDynamicKey(false))
                                .map(new Function<Reply<BaseResponse>, BaseResponse>() {
                                    @Override
                                    public BaseResponse apply(Reply<BaseResponse> repliesResponseBody) throws Exception {
                                        return repliesResponseBody.getData();
                                    }
                                });
                    }
                });
    }

    @Override
    public Observable<BaseResponse> saveUserCity(Integer cityId, CityEntity cityEntity) {
        // A TreeMap iterates keys in natural String order whatever the insertion order, so getSign
        // sees adcode, appUserId, city, district, equipmentId, id, latitude, longitude, name,
        // province, timeStamp.
        SortedMap<String, Object> map = new TreeMap<>();
        // With a null cityId, "id" is absent from both the map given to getSign and the request
        // body.
        if (cityId != null) {
            map.put("id", cityId);
        }
        map.put("appUserId", AccountManager.getInstance(mRepositoryManager.getContext()).getId());
        map.put("equipmentId", ConfigUtils.getDeviceId(mRepositoryManager.getContext()));
        map.put("longitude", cityEntity.getLongitude());
        map.put("latitude", cityEntity.getLatitude());
        map.put("province", cityEntity.getProvince());
        // Null or empty city and district are dropped, not sent blank; since the same map is
        // signed and sent, getSign sees only the fields that are actually sent.
        if (!TextUtils.isEmpty(cityEntity.getCity())) {
            map.put("city", cityEntity.getCity());
        }
        if (!TextUtils.isEmpty(cityEntity.getDistrict())) {
            map.put("district", cityEntity.getDistrict());
        }
        map.put("name", cityEntity.getName());
        map.put("adcode", cityEntity.getAdcode());
        map.put("timeStamp", System.currentTimeMillis());
        String signStr = MD5Utils.getSign(map, AccountManager.getInstance(mRepositoryManager.getContext()).getSign());
        // The signature is taken before "sign" is added, so the sign entry is not among the values
        // getSign receives.
        map.put("sign", signStr);
        Log.d("dev验签多少啊", new Gson().toJson(map));
        return mRepositoryManager.obtainRetrofitService(FocusCityService.class)
                .saveUserCity(map);
    }

    @Override
    public Observable<BaseListResponse<CityEntity>> getUserCityList() {
        // Signs appUserId, equipmentId and timeStamp, then sends the same map with "sign" added.
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("appUserId", AccountManager.getInstance(mRepositoryManager.getContext()).getId());
        map.put("equipmentId", ConfigUtils.getDeviceId(mRepositoryManager.getContext()));
        map.put("timeStamp", System.currentTimeMillis());
        String signStr = MD5Utils.getSign(map, AccountManager.getInstance(mRepositoryManager.getContext()).getSign());
        map.put("sign", signStr);
        return mRepositoryManager.obtainRetrofitService(FocusCityService.class)
                .getUserCityList(map);
    }
}
