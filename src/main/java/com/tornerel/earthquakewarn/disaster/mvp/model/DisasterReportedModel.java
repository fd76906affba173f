/*
 * Builds the two requests behind a disaster report. uploadPhotos sends local image paths as
 * multipart parts and returns a list of strings. report posts the text, the account id, the stored
 * location and at most one picture path as a signed map. Both calls go through the Retrofit
 * DisasterService that the repository manager supplies. report takes whatever URL list it is
 * given; nothing here chains it to uploadPhotos.
 */
package com.tornerel.earthquakewarn.disaster.mvp.model;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.MD5Utils;
import com.tornerel.earthquakewarn.base.utils.MultipartBodyUtils;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterReportedContract;
import com.tornerel.earthquakewarn.disaster.mvp.model.api.service.DisasterService;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

import okhttp3.MultipartBody;

public class DisasterReportedModel extends BaseModel implements DisasterReportedContract.Model {

    @Inject
    public DisasterReportedModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);

    }

    @Override
    public Observable<BaseResponse> report(String content, List<String> photoUrls) {
        // A TreeMap keeps its keys in alphabetical order whatever order they are put in, so
        // getSign always receives the fields in the same sequence.
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("textMsg", content);
        map.put("userId", AccountManager.getInstance(mRepositoryManager.getContext()).getId());
        // Longitude, latitude, province, city and district are read from Setting each time report
        // is called.
        map.put("longitude", Setting.getCurrentLongitude(mRepositoryManager.getContext()));
        map.put("latitude", Setting.getCurrentLatitude(mRepositoryManager.getContext()));
        map.put("province", Setting.getCurrentProvince(mRepositoryManager.getContext()));
        map.put("city", Setting.getCurrentCity(mRepositoryManager.getContext()));
        map.put("district", Setting.getDistrict(mRepositoryManager.getContext()));
        if (photoUrls != null && !photoUrls.isEmpty()) {//不为空，为了传地址给接口保存到数据中
            // Only the first URL is sent: with three URLs, the second and third never reach the
            // request.
            map.put("picturePath", photoUrls.get(0));
        }
        // sign is put last so the digest covers every field above, keyed with the account token; a
        // field put after this line would fall outside it.
        map.put("sign", MD5Utils.getSign(map, AccountManager.getInstance(mRepositoryManager.getContext()).getToken()));

        return mRepositoryManager.obtainRetrofitService(DisasterService.class)
                .report(map);
    }

    @Override
    public Observable<BaseListResponse<String>> uploadPhotos(List<String> photos) {
        // A null or empty list leaves parts empty, and the upload request is still made with no
        // file parts.
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (photos != null && !photos.isEmpty()) {
            for (String photo : photos) {
                // Each path becomes its own part under the shared form name files, so two photos
                // give two parts in list order.
                parts.add(MultipartBodyUtils.getMultipart("files", photo));
            }
        }
        return mRepositoryManager.obtainRetrofitService(DisasterService.class)
                .uploadPhotos(parts);
    }
}
