/*
 * Supplies the main screen's remote data: the newest bulletin for the user's position, today's
 * weather, the WeatherBean weather data, a simulation topic, the version record, linking a
 * third-party account, and the policy texts. Position comes from Setting's current longitude and
 * latitude, and the user id and signing values come from AccountManager. Most calls pass a
 * key-sorted map to MD5Utils.getSign with the account's sign value, then send the map with "sign"
 * added. getNewBulletin instead sends its fields as separate arguments, and userSetWx signs with
 * the token.
 */
package com.tornerel.earthquakewarn.mine.mvp.model;

import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.MD5Utils;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.disaster.mvp.model.api.service.DisasterService;
import com.tornerel.earthquakewarn.earthquakereport.mvp.model.bean.Bulletin;
import com.tornerel.earthquakewarn.mine.mvp.contract.MainContract;
import com.tornerel.earthquakewarn.mine.mvp.model.api.service.CommonService;
import com.tornerel.earthquakewarn.mine.mvp.model.api.service.LoginService;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Account;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.PolicyBean;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Version;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.WeatherBean;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.WeatherToday;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

@ActivityScope
public class MainModel extends BaseModel implements MainContract.Model {
    @Inject
    public MainModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<Bulletin>> getNewBulletin() {
        // Position is read once into locals so the signed numbers and the numbers passed to the
        // service are the same values.
        double currentLongitude = Setting.getCurrentLongitude(mRepositoryManager.getContext());
        double currentLatitude = Setting.getCurrentLatitude(mRepositoryManager.getContext());
        Long timeStamp = System.currentTimeMillis();
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("userLng", currentLongitude);
        map.put("userLat", currentLatitude);
        map.put("timeStamp", timeStamp);
        String signStr = MD5Utils.getSign(map, AccountManager.getInstance(mRepositoryManager.getContext()).getSign());
        // The map only feeds getSign; coordinates, timestamp text and signature reach the service
        // as four separate arguments, so a field added to the map must also be added to this call.
        return mRepositoryManager.obtainRetrofitService(CommonService.class)
                .getNewBulletin(currentLongitude, currentLatitude,""+timeStamp,signStr);
    }

    @Override
    public Observable<BaseResponse<WeatherToday>> getWeatherToday() {
        SortedMap<String, Object> map = new TreeMap<>();
        // getWeatherToday and getWeather build identical signed maps and differ only in the
        // service method and response type.
        map.put("longitude", Setting.getCurrentLongitude(mRepositoryManager.getContext()));
        map.put("latitude", Setting.getCurrentLatitude(mRepositoryManager.getContext()));
        map.put("timeStamp", System.currentTimeMillis());
        String signStr = MD5Utils.getSign(map, AccountManager.getInstance(mRepositoryManager.getContext()).getSign());
        map.put("sign", signStr);
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getWeatherToday(map);
    }

    @Override
    public Observable<BaseResponse<WeatherBean>> getWeather() {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("longitude", Setting.getCurrentLongitude(mRepositoryManager.getContext()));
        map.put("latitude", Setting.getCurrentLatitude(mRepositoryManager.getContext()));
        map.put("timeStamp", System.currentTimeMillis());
        String signStr = MD5Utils.getSign(map, AccountManager.getInstance(mRepositoryManager.getContext()).getSign());
        map.put("sign", signStr);
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getWeather(map);
    }

    @Override
    public Observable<BaseResponse<String>> getSimulateTopic() {
        SortedMap<String, Object> map = new TreeMap<>();
        // The key is "userId" here, not the "appUserId" used by the focus-city requests.
        map.put("userId", AccountManager.getInstance(mRepositoryManager.getContext()).getId());
        map.put("timeStamp", System.currentTimeMillis());
        String signStr = MD5Utils.getSign(map, AccountManager.getInstance(mRepositoryManager.getContext()).getSign());
        map.put("sign", signStr);
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getSimulateTopic(map);
    }

    @Override
    public Observable<BaseResponse<Version>> getVersion() {
        SortedMap<String, Object> map = new TreeMap<>();
        // The fixed type value 8 is sent and signed together with the timestamp;
        // MineModel.getVersion builds the same request.
        map.put("type", 8);
        map.put("timeStamp", System.currentTimeMillis());
        String signStr = MD5Utils.getSign(map, AccountManager.getInstance(mRepositoryManager.getContext()).getSign());
        map.put("sign", signStr);
        return mRepositoryManager.obtainRetrofitService(CommonService.class).getVersion(map);
    }

    @Override
    public Observable<BaseResponse<Account>> userSetWx(String partyType, String partyId) {
        SortedMap<String, Object> map = new TreeMap<>();
        // partyType is a String here, unlike the int in LoginModel.thirdLogin, and the map carries
        // no timestamp; getSign is given the account token.
        map.put("partyType", partyType);
        map.put("partyId", partyId);
        String signStr = MD5Utils.getSign(map, AccountManager.getInstance(mRepositoryManager.getContext()).getToken());
        map.put("sign", signStr);
        return mRepositoryManager.obtainRetrofitService(LoginService.class).userSetWx(map);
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
