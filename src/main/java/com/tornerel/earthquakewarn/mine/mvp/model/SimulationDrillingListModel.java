/*
 * Builds signed form requests for the drill screens: paging a user's drills, fetching one drill's
 * detail, joining one, and closing its warning. Each request is returned as an RxJava Observable
 * from SimulateListService. Every method follows the same order: gather fields in a TreeMap, add
 * the current time as timeStamp, then compute sign with MD5Utils.getSign over the fields so far
 * and add it. The account helper, reached through the repository manager's Context, supplies the
 * sign value and, for close, the user id.
 */
package com.tornerel.earthquakewarn.mine.mvp.model;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.MD5Utils;
import com.tornerel.earthquakewarn.mine.mvp.contract.SimulationDrillingListContract;
import com.tornerel.earthquakewarn.mine.mvp.model.api.service.SimulateListService;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Simulation;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

@ActivityScope
public class SimulationDrillingListModel extends BaseModel implements SimulationDrillingListContract.Model {

    @Inject
    public SimulationDrillingListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseListResponse<Simulation>> list(long userId, int start, int length) {
        // Sorted key order is length, start, timeStamp, userId; once added, sign falls between
        // length and start.
        SortedMap<String, Object> map = new TreeMap<>();
        //用户Id
        map.put("userId", userId);
        // start and length are passed through unchecked; no paging arithmetic happens here.
        map.put("start", start);
        map.put("length", length);
        map.put("timeStamp", System.currentTimeMillis());
        // sign is computed after timeStamp is put, so the timestamp is among the fields handed to
        // getSign. It is added before the service call so the server receives it.
        map.put("sign", MD5Utils.getSign(map, AccountManager.getInstance(mRepositoryManager.getContext()).getSign()));
        return mRepositoryManager.obtainRetrofitService(SimulateListService.class).jsonPageList(map);
    }

    @Override
    public Observable<BaseResponse<Simulation>> info(String id) {
        SortedMap<String, Object> map = new TreeMap<>();
        //演练Id
        map.put("id", id);
        map.put("timeStamp", System.currentTimeMillis());
        map.put("sign", MD5Utils.getSign(map, AccountManager.getInstance(mRepositoryManager.getContext()).getSign()));
        return mRepositoryManager.obtainRetrofitService(SimulateListService.class).info(map);
    }

    @Override
    public Observable<BaseResponse<Simulation>> join(long userId, String rehearseId) {
        SortedMap<String, Object> map = new TreeMap<>();
        //用户Id
        map.put("userId", userId);
        map.put("rehearseId", rehearseId);
        map.put("timeStamp", System.currentTimeMillis());
        map.put("sign", MD5Utils.getSign(map, AccountManager.getInstance(mRepositoryManager.getContext()).getSign()));
        return mRepositoryManager.obtainRetrofitService(SimulateListService.class).join(map);
    }

    @Override
    public Observable<BaseResponse<Simulation>> close(String id) {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("id", id);
        // Unlike info, close also sends the logged-in account's id, read from AccountManager
        // instead of taken as a parameter.
        map.put("userId", AccountManager.getInstance(mRepositoryManager.getContext()).getId());
        //时间戳
        map.put("timeStamp", System.currentTimeMillis());
        //签名
        map.put("sign", MD5Utils.getSign(map, AccountManager.getInstance(mRepositoryManager.getContext()).getSign()));
        return mRepositoryManager.obtainRetrofitService(SimulateListService.class).close(map);
    }
}
