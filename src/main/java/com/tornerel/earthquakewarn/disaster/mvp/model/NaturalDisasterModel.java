/*
 * Supplies two kinds of NaturalDisaster lists. disasterList pages through DisasterService by
 * newType. getWarn asks WeatherService for entries around the stored coordinates, using a start
 * offset and a length. Both build a TreeMap of parameters, add a millisecond timeStamp, sign the
 * map with AccountManager.getSign(), and return the Retrofit Observable typed as
 * BaseListResponse<NaturalDisaster>.
 */
package com.tornerel.earthquakewarn.disaster.mvp.model;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.MD5Utils;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.disaster.mvp.contract.NaturalDisasterContract;
import com.tornerel.earthquakewarn.disaster.mvp.model.api.service.DisasterService;
import com.tornerel.earthquakewarn.disaster.mvp.model.api.service.WeatherService;
import com.tornerel.earthquakewarn.disaster.mvp.model.bean.NaturalDisaster;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

@ActivityScope
public class NaturalDisasterModel extends BaseModel implements NaturalDisasterContract.Model {

    @Inject
    public NaturalDisasterModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);

    }

    @Override
    public Observable<BaseListResponse<NaturalDisaster>> disasterList(int pageNo, int pageSize, int newType, int position) {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("pageNo", pageNo + 1); //pageNum 默认首页0
        // With pageNo 0 and pageSize 20, the server is asked for pageNo 1 holding 20 entries.
        map.put("pageSize", pageSize);
        map.put("newType", newType);
        map.put("timeStamp", System.currentTimeMillis());
        // The digest covers pageNo, pageSize, newType and timeStamp, the keys present when sign is
        // computed.
        map.put("sign", MD5Utils.getSign(map, AccountManager.getInstance(mRepositoryManager.getContext()).getSign()));
        return mRepositoryManager.obtainRetrofitService(DisasterService.class)
                .jsonPageList(map);
    }

    @Override
    public Observable<BaseListResponse<NaturalDisaster>> getWarn(int queryType, int startIndex, int size) {
        /**以下是天气网的数据*/
        SortedMap<String, Object> map = new TreeMap<>();
        // Paging here takes start and length straight from startIndex and size, with no +1 shift
        // as in disasterList.
        map.put("queryType", queryType);
        // Coordinates and the user id are read at call time from Setting and AccountManager.
        map.put("longitude", Setting.getCurrentLongitude(mRepositoryManager.getContext()));
        map.put("latitude", Setting.getCurrentLatitude(mRepositoryManager.getContext()));
        map.put("userId", AccountManager.getInstance(mRepositoryManager.getContext()).getId());
        map.put("start", startIndex);
        map.put("length", size);
        map.put("timeStamp", System.currentTimeMillis());
        // Signed like disasterList with getSign(), over queryType, both coordinates, userId,
        // start, length and timeStamp.
        map.put("sign", MD5Utils.getSign(map, AccountManager.getInstance(mRepositoryManager.getContext()).getSign()));
        return mRepositoryManager.obtainRetrofitService(WeatherService.class)
                .getWarn(map);
    }

}
