/*
 * Activity-scoped model that requests one page of the warning list. It fills a sorted map with
 * paging, ordering, caller-supplied coordinates and the current time. It then signs the map with
 * the account's sign value via MD5Utils.getSign and returns the Retrofit Observable from
 * jsonPageList.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.model;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.MD5Utils;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlywarningListContract;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.api.service.EarlywarningListService;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.bean.Earlywarning;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

@ActivityScope
public class EarlywarningListModel extends BaseModel implements EarlywarningListContract.Model {
    @Inject
    public EarlywarningListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseListResponse<Earlywarning>> earlywarnList(int pageNo, int pageSize, int orderType, double longitude, double latitude) {
        SortedMap<String, Object> data = new TreeMap<>();
        // The server gets a one-based page: a caller passing pageNo 0 sends 1, and 2 sends 3.
        data.put("pageNo", pageNo +1);
        data.put("pageSize", pageSize);
        data.put("orderType", orderType);
        // Unlike the info models, coordinates come from the arguments rather than from Setting.
        data.put("userLng", longitude);
        data.put("userLat", latitude);
        data.put("timeStamp", System.currentTimeMillis());
        String sign = MD5Utils.getSign(data, AccountManager.getInstance(mRepositoryManager.getContext()).getSign());
        // Added after signing, so "sign" is not part of its own input.
        data.put("sign", sign);
        return mRepositoryManager.obtainRetrofitService(EarlywarningListService.class).jsonPageList(data);


    }
}
