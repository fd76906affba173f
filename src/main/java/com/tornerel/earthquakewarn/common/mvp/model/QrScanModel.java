/*
 * Fetches Simulation details for a scanned id by sending a signed form request through the
 * repository's Retrofit service. The id and the current time in milliseconds go into a sorted map.
 * A signature is computed from that map and the account's sign value, then added to the map before
 * the POST is built.
 */
package com.tornerel.earthquakewarn.common.mvp.model;

import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.MD5Utils;
import com.tornerel.earthquakewarn.common.mvp.contract.QrScanContract;
import com.tornerel.earthquakewarn.common.mvp.model.service.QrScanService;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Simulation;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

@ActivityScope
public class QrScanModel extends BaseModel implements QrScanContract.Model{

    @Inject
    public QrScanModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<Simulation>> info(String id) {
        // A TreeMap keeps its keys in sorted order, so the signature input is always id first,
        // then timeStamp.
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("id", id);
        map.put("timeStamp", System.currentTimeMillis());
        String sign= MD5Utils.getSign(map, AccountManager.getInstance(mRepositoryManager.getContext()).getSign());
        // The sign entry is added only after signing, so it is not part of its own input. In the
        // sent map it sorts between id and timeStamp.
        map.put("sign", sign);
        return mRepositoryManager.obtainRetrofitService(QrScanService.class)
                .info( map);
    }

}
