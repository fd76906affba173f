/*
 * Sends the requests for the EachOther list screen through EachOtherService. eachOtherList fetches
 * a page of EachOther items for the user's stored province and coordinates. saveOrCancelUserPay
 * sends a dangerReportId with the user id, and delete sends an entry id with the user id. Each
 * method fills a TreeMap, signs it through MD5Utils with a value from AccountManager, and returns
 * the Retrofit Observable. The list call signs with getSign(), while the other two use getToken().
 */
package com.tornerel.earthquakewarn.disaster.mvp.model;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.MD5Utils;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.disaster.mvp.contract.EachOtherSideContract;
import com.tornerel.earthquakewarn.disaster.mvp.model.api.service.EachOtherService;
import com.tornerel.earthquakewarn.disaster.mvp.model.bean.EachOther;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

@ActivityScope
public class EachOtherSideModel extends BaseModel implements EachOtherSideContract.Model {

    @Inject
    public EachOtherSideModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);

    }

    @Override
    public Observable<BaseListResponse<EachOther>> eachOtherList(int page, String flag) {
        SortedMap<String, Object> map = new TreeMap<>();
        /** 加1的原因是：默认首页pageNum是0 与其他页数一致 */
        map.put("pageNo", page + 1);
        // Page size is fixed at 20 whatever the caller wants; with the shift above, a caller's
        // page 2 is sent as pageNo 3.
        map.put("pageSize", 20);
        map.put("userId", AccountManager.getInstance(mRepositoryManager.getContext()).getId());
        map.put("flag", flag);
        // Province and coordinates are read from Setting on every call, so the list follows
        // whatever location is stored at that moment.
        map.put("province", Setting.getCurrentProvince(mRepositoryManager.getContext()));
        map.put("userLng", Setting.getCurrentLongitude(mRepositoryManager.getContext()));
        map.put("userLat", Setting.getCurrentLatitude(mRepositoryManager.getContext()));
        map.put("timeStamp", System.currentTimeMillis());
        // The digest covers the eight fields put above; sign itself is added afterwards and so is
        // not part of it.
        map.put("sign", MD5Utils.getSign(map, AccountManager.getInstance(mRepositoryManager.getContext()).getSign()));

        return mRepositoryManager.obtainRetrofitService(EachOtherService.class)
                .jsonPageList(map);
    }

    @Override
    public Observable<BaseResponse> saveOrCancelUserPay(String id) {
        SortedMap<String, Object> map = new TreeMap<>();
        // Only the report id and user id are signed here; unlike the list request, no timeStamp is
        // added.
        map.put("dangerReportId", id);
        map.put("userId", AccountManager.getInstance(mRepositoryManager.getContext()).getId());
        map.put("sign", MD5Utils.getSign(map, AccountManager.getInstance(mRepositoryManager.getContext()).getToken()));

        return mRepositoryManager.obtainRetrofitService(EachOtherService.class)
                .saveOrCancelUserPay(map);
    }

    @Override
    public Observable<BaseResponse> delete(long id) {
        SortedMap<String, Object> map = new TreeMap<>();
        // id is a long here, while saveOrCancelUserPay takes its report id as a String.
        map.put("id", id);
        map.put("userId", AccountManager.getInstance(mRepositoryManager.getContext()).getId());
        map.put("sign", MD5Utils.getSign(map, AccountManager.getInstance(mRepositoryManager.getContext()).getToken()));

        return mRepositoryManager.obtainRetrofitService(EachOtherService.class)
                .delete(map);
    }
}
