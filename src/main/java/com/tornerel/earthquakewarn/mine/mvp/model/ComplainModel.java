/*
 * Builds and signs complaint requests and hands each map to ComplainService. The report map holds
 * the message, the related record id, the user id, the type and an optional state. The list
 * request carries only a sign. Both methods compute the sign from the map and the account token
 * through MD5Utils, and both add the sign last.
 */
package com.tornerel.earthquakewarn.mine.mvp.model;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.MD5Utils;
import com.tornerel.earthquakewarn.mine.mvp.contract.ComplainContract;
import com.tornerel.earthquakewarn.mine.mvp.model.api.service.ComplainService;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Complain;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

@ActivityScope
public class ComplainModel extends BaseModel implements ComplainContract.Model {

    @Inject
    public ComplainModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<BaseResponse> saveComplainReport(int state, String complainMsg, long relativeId, int type) {
        // A sorted map fixes key order. With state 3 the keys run complainMsg, relativeId, state,
        // type, userId. With state 0 the state entry is absent.
        SortedMap<String,Object> map = new TreeMap();
        map.put("complainMsg",complainMsg);
        map.put("relativeId",relativeId);
        map.put("userId", AccountManager.getInstance(mRepositoryManager.getContext()).getId());
        map.put("type",type);
        // the chosen reason (state) is sent when there is one
        if(state > 0){
            map.put("state",state);
        }
        // Uses the account token as the second argument to getSign, where the scope and feedback
        // models use the account's sign value. This map has no timeStamp entry.
        map.put("sign", MD5Utils.getSign(map,AccountManager.getInstance(mRepositoryManager.getContext()).getToken()));
        return mRepositoryManager.obtainRetrofitService(ComplainService.class).saveComplainReport(map);
    }

    @Override
    public Observable<BaseListResponse<Complain>> getComplaintList() {
        SortedMap<String,Object> map = new TreeMap();
        // The map is still empty when getSign runs, so the sign depends only on that empty map and
        // the token. The map then holds just the sign entry.
        map.put("sign", MD5Utils.getSign(map,AccountManager.getInstance(mRepositoryManager.getContext()).getToken()));
        return mRepositoryManager.obtainRetrofitService(ComplainService.class).getComplaintList(map);
    }
}
