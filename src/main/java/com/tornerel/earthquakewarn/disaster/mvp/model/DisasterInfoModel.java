/*
 * Turns disaster-detail requests into signed calls on DisasterService. Each method fills a
 * key-sorted map with its parameters, then adds a sign built by MD5Utils.getSign from that map and
 * a key taken from AccountManager. It then passes the map to the matching method of the Retrofit
 * service that the repository manager returns. The sign is put after the other fields, so the map
 * handed to getSign already holds them all.
 */
package com.tornerel.earthquakewarn.disaster.mvp.model;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.MD5Utils;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterInfoContract;
import com.tornerel.earthquakewarn.disaster.mvp.model.api.service.DisasterService;
import com.tornerel.earthquakewarn.disaster.mvp.model.bean.DisasterInfo;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

public class DisasterInfoModel extends BaseModel implements DisasterInfoContract.Model {

    @Inject
    public DisasterInfoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseListResponse<DisasterInfo>> getComment(int pageIndex, int pageSize, long dangerId, long userId) {
        // A TreeMap keeps its keys sorted, so getSign sees the same order no matter what order the
        // entries were put in.
        SortedMap<String,Object> map =new TreeMap<>();
        // Server page numbers start at one, so pageIndex 0 is sent as pageNo 1 and pageIndex 2 as
        // pageNo 3.
        map.put("pageNo",pageIndex+1);
        map.put("pageSize",pageSize);
        map.put("dangerReportId",dangerId);
        map.put("userId",userId);

        //设置时间戳
        map.put("timeStamp",System.currentTimeMillis());
        // Unlike the other calls here, which key the sign with the account's token, this call uses
        // the value from AccountManager's getSign.
        map.put("sign", MD5Utils.getSign(map, AccountManager.getInstance(mRepositoryManager.getContext()).getSign()));
        // The service proxy comes from the repository manager, and the request runs only when the
        // returned Observable is subscribed.
        return mRepositoryManager.obtainRetrofitService(DisasterService.class).getComment(map);
    }

    @Override
    public Observable<BaseResponse> saveOrCancelUserPay(String dangerReportId, long userId) {
        SortedMap<String,Object> map =new TreeMap<>();
        map.put("dangerReportId",dangerReportId);
        map.put("userId", AccountManager.getInstance(mRepositoryManager.getContext()).getId());
        map.put("sign",MD5Utils.getSign(map, AccountManager.getInstance(mRepositoryManager.getContext()).getToken()));
        return mRepositoryManager.obtainRetrofitService(DisasterService.class).saveOrCancelUserPay(map);
    }

    @Override
    public Observable<BaseResponse> deleteComment(long id) {
        // Deletion sends only the comment id and the account's user id, signed with the token.
        SortedMap<String,Object> map =new TreeMap<>();
        map.put("id",id);
        map.put("userId", AccountManager.getInstance(mRepositoryManager.getContext()).getId());
        map.put("sign",MD5Utils.getSign(map, AccountManager.getInstance(mRepositoryManager.getContext()).getToken()));
        return mRepositoryManager.obtainRetrofitService(DisasterService.class).deleteComment(map);
    }

    @Override
    public Observable<BaseResponse> saveComment(long dangerId, String comment) {
        SortedMap<String,Object> map =new TreeMap<>();
        map.put("dangerReportId",dangerId);
        map.put("userId", AccountManager.getInstance(mRepositoryManager.getContext()).getId());
        // Longitude, latitude, province, city and district are read from Setting's stored current
        // location at the time of the call.
        map.put("longitude",Setting.getCurrentLongitude(mRepositoryManager.getContext()));
        map.put("latitude", Setting.getCurrentLatitude(mRepositoryManager.getContext()));
        map.put("province",Setting.getCurrentProvince(mRepositoryManager.getContext()));
        map.put("city",Setting.getCurrentCity(mRepositoryManager.getContext()));
        map.put("district",Setting.getDistrict(mRepositoryManager.getContext()));
        map.put("comment",comment);

        // 需要在最后加入sign
        map.put("sign",MD5Utils.getSign(map, AccountManager.getInstance(mRepositoryManager.getContext()).getToken()));
        return mRepositoryManager.obtainRetrofitService(DisasterService.class).saveComment(map);
    }
}
