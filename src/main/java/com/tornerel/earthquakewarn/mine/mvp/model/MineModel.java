/*
 * Serves the "mine" screen: the cached user profile, the version record, a drill simulation and
 * the policy texts. getUserInfo goes through MineCache, so repeat calls may be answered locally;
 * the other calls go to the services directly. testSimulate also has a side effect: it creates a
 * random drill topic and broadcasts it on EventBus before building the signed request.
 */
package com.tornerel.earthquakewarn.mine.mvp.model;

import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.ConfigUtils;
import com.tornerel.earthquakewarn.base.utils.MD5Utils;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.disaster.mvp.model.api.service.DisasterService;
import com.tornerel.earthquakewarn.mine.mvp.contract.MineContract;
import com.tornerel.earthquakewarn.mine.mvp.model.api.cache.MineCache;
import com.tornerel.earthquakewarn.mine.mvp.model.api.service.CommonService;
import com.tornerel.earthquakewarn.mine.mvp.model.api.service.MineService;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.PolicyBean;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.UserInfo;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Version;
import com.tornerel.earthquakewarn.mqtt.TopicBean;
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

import org.simple.eventbus.EventBus;

@ActivityScope
public class MineModel extends BaseModel implements MineContract.Model {
    @Inject
    public MineModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<UserInfo>> getUserInfo() {
        // The network request is routed through the RxCache layer
        return Observable.just(mRepositoryManager.obtainRetrofitService(MineService.class).getUserInfo(""))
                .flatMap(new Function<Observable<BaseResponse<UserInfo>>, ObservableSource<BaseResponse<UserInfo>>>() {
                    @Override
                    public ObservableSource<BaseResponse<UserInfo>> apply(final Observable<BaseResponse<UserInfo>> baseResponseObservable) throws Exception {
                        // A constant DynamicKey of 1 with eviction off means every call shares one
                        // cached entry, which RxCache may return without touching the network;
                        // only the Reply's data reaches the caller.
                        return mRepositoryManager
                                .obtainCacheService(MineCache.class)
                                .getUserInfo(baseResponseObservable, new DynamicKey(1), new EvictDynamicKey(false))
                                .map(new Function<Reply<BaseResponse<UserInfo>>, BaseResponse<UserInfo>>() {
                                    @Override
                                    public BaseResponse<UserInfo> apply(Reply<BaseResponse<UserInfo>> repliesResponseBody) throws Exception {
                                        return repliesResponseBody.getData();
                                    }
                                });
                    }
                });
    }

    @Override
    public Observable<BaseResponse<Version>> getVersion() {
        SortedMap<String, Object> map = new TreeMap<>();
        // Same request as MainModel.getVersion: fixed type 8 plus timestamp, signed, then sent
        // with "sign".
        map.put("type", 8);
        map.put("timeStamp", System.currentTimeMillis());
        String signStr = MD5Utils.getSign(map, AccountManager.getInstance(mRepositoryManager.getContext()).getSign());
        map.put("sign", signStr);
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getVersion(map);
    }

    @Override
    public Observable<BaseResponse> testSimulate() {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("Lon", Setting.getCurrentLongitude(mRepositoryManager.getContext()));
        map.put("Lat", Setting.getCurrentLatitude(mRepositoryManager.getContext()));
        // Random drill topic; the MQTT client is told to subscribe to it first
        StringBuffer sb=new StringBuffer();
        sb.append("drill_");
        // The topic is "drill_" followed by whatever getRandomString(8) returns; building it once
        // and calling sb.toString() twice keeps the posted topic and the sent topic identical.
        sb.append(ConfigUtils.getRandomString(8));
        // The post runs when testSimulate is called, not when its Observable is subscribed, so the
        // topic change is broadcast even if the request is never made or fails.
        EventBus.getDefault().post(new TopicBean(3,sb.toString()), "mqtt_change_topick");
        map.put("topic", sb.toString());
        map.put("timeStamp", System.currentTimeMillis());
        // The topic and both coordinates are in the map given to getSign, iterated as Lat, Lon,
        // timeStamp, topic because upper-case keys sort first.
        String signStr = MD5Utils.getSign(map, AccountManager.getInstance(mRepositoryManager.getContext()).getSign());
        map.put("sign", signStr);
        return mRepositoryManager.obtainRetrofitService(MineService.class).testSimulate(map);
    }

    @Override
    public Observable<BaseResponse<PolicyBean>> getPrivacyPolicy() {
        // Sent with no parameters or signature.
        return mRepositoryManager.obtainRetrofitService(DisasterService.class).getPrivacyPolicy();
    }

    @Override
    public Observable<BaseResponse<PolicyBean>> getExceptions() {
        return mRepositoryManager.obtainRetrofitService(DisasterService.class).getExceptions();
    }
}
