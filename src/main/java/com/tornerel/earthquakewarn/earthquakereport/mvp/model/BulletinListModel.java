/*
 * Builds the signed query for one page of bulletins and returns the service call as an Observable.
 * Page number, page size, order type, the caller's coordinates and a millisecond timestamp go into
 * a sorted map. A sign is derived from it with the account's sign value, and the map is sent as
 * query parameters.
 */
package com.tornerel.earthquakewarn.earthquakereport.mvp.model;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.MD5Utils;
import com.tornerel.earthquakewarn.earthquakereport.mvp.contract.BulletinListContract;
import com.tornerel.earthquakewarn.earthquakereport.mvp.model.api.service.BulletinService;
import com.tornerel.earthquakewarn.earthquakereport.mvp.model.bean.Bulletin;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * Scoped to the activity, so injections within one activity's component share a single instance.
 */
@ActivityScope
public class BulletinListModel extends BaseModel implements BulletinListContract.Model {

    @Inject
    public BulletinListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);//可以调用父类的mRepositoryManager字段
    }

    @Override
    public Observable<BaseListResponse<Bulletin>> bulletinList(int pageNo, int pageSize, int orderType, double userLng, double userLat) {
        // Sorted by key, so the sign step sees the entries in alphabetical order regardless of
        // insertion order.
        SortedMap<String, Object> params = new TreeMap<String, Object>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("orderType", orderType);
        // The coordinates come from the caller, not from stored settings, and every value is sent
        // even when it is zero.
        params.put("userLng", userLng);
        params.put("userLat", userLat);
        params.put("timeStamp", System.currentTimeMillis());
        //生成sign参数
        String sign = MD5Utils.getSign(params, AccountManager.getInstance(mRepositoryManager.getContext()).getSign());
        // Added after signing, so the sign is not part of its own input.
        params.put("sign", sign);
        return mRepositoryManager.obtainRetrofitService(BulletinService.class).bulletinList(params);
    }
}
