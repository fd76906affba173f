/*
 * Fetches one page of FirstAidBean entries from FirstAidService. The caller's zero-based page
 * number and page size go into a TreeMap with a millisecond timestamp. The map is signed using
 * AccountManager.getSign(), and the Retrofit Observable is returned.
 */
package com.tornerel.earthquakewarn.disaster.mvp.model;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.MD5Utils;
import com.tornerel.earthquakewarn.disaster.mvp.contract.FirstAidContract;
import com.tornerel.earthquakewarn.disaster.mvp.model.api.service.FirstAidService;
import com.tornerel.earthquakewarn.disaster.mvp.model.bean.FirstAidBean;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

public class FirstAidModel extends BaseModel implements FirstAidContract.Model {

    @Inject
    public FirstAidModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);

    }

    @Override
    public Observable<BaseListResponse<FirstAidBean>> getFirstAidKnowledge(int pageNo, int pageSize) {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("pageNo", pageNo + 1);//pageNum默认0 ，与other 一致
        // pageSize is taken as given; with pageNo 0 and pageSize 10, the request asks for pageNo 1
        // of size 10.
        map.put("pageSize", pageSize);
        map.put("timeStamp", System.currentTimeMillis());
        // sign is computed last, so it covers pageNo, pageSize and timeStamp.
        map.put("sign", MD5Utils.getSign(map, AccountManager.getInstance(mRepositoryManager.getContext()).getSign()));

        return mRepositoryManager.obtainRetrofitService(FirstAidService.class)
                .getFirstAidKnowledge(map);
    }
}
