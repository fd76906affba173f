/*
 * Builds signed requests for the instructions list and for a simulated drill. Each method fills a
 * key-sorted map, passes it to MD5Utils.getSign with the account's sign value, adds the result
 * under "sign", and sends the whole map to MineService.
 */
package com.tornerel.earthquakewarn.mine.mvp.model;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.MD5Utils;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.mine.mvp.contract.InstructionsListContract;
import com.tornerel.earthquakewarn.mine.mvp.model.api.service.MineService;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Instructions;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

@ActivityScope
public class InstructionsListModel extends BaseModel implements InstructionsListContract.Model {
    @Inject
    public InstructionsListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseListResponse<Instructions>> getInstruction() {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("timeStamp", System.currentTimeMillis());
        // The signature is taken while the map holds only timeStamp, so the sign entry is not part
        // of what getSign receives.
        String signStr = MD5Utils.getSign(map, AccountManager.getInstance(mRepositoryManager.getContext()).getSign());
        map.put("sign", signStr);
        return mRepositoryManager.obtainRetrofitService(MineService.class).getInstruction(map);
    }

    @Override
    public Observable<BaseResponse> testSimulate(String topic) {
        SortedMap<String, Object> map = new TreeMap<>();
        // Upper-case letters sort before lower-case in natural String order, so the keys reach
        // getSign as Lat, Lon, timeStamp, topic.
        map.put("Lon", Setting.getCurrentLongitude(mRepositoryManager.getContext()));
        map.put("Lat", Setting.getCurrentLatitude(mRepositoryManager.getContext()));
        // The topic is used exactly as the caller passes it; nothing here generates or broadcasts
        // it.
        map.put("topic", topic);
        map.put("timeStamp", System.currentTimeMillis());
        String signStr = MD5Utils.getSign(map, AccountManager.getInstance(mRepositoryManager.getContext()).getSign());
        map.put("sign", signStr);
        return mRepositoryManager.obtainRetrofitService(MineService.class).testSimulate(map);
    }
}
