/*
 * Builds and signs the app feedback request and hands it to MineService. The caller's type,
 * content, phone number and optional picture go into a sorted map. The user id from
 * AccountManager, the system type and version number from Setting, and a timestamp are added to
 * them. A sign from MD5Utils over all of these is put last.
 */
package com.tornerel.earthquakewarn.mine.mvp.model;

import android.text.TextUtils;

import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.MD5Utils;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.mine.mvp.contract.FeedbackContract;
import com.tornerel.earthquakewarn.mine.mvp.model.api.service.MineService;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

@ActivityScope
public class FeedbackModel extends BaseModel implements FeedbackContract.Model {

    @Inject
    public FeedbackModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<BaseResponse> saveAppFeedback(int type, String feedbackContent, String tel, String picture) {
        SortedMap<String,Object> map = new TreeMap();
       // TextUtils.isEmpty is true for null and for a zero-length string, so in both cases no
       // picture key is sent.
       if(!TextUtils.isEmpty(picture)){
           map.put("picture",picture );
       }
        map.put("feedbackContent",feedbackContent);
        map.put("type",type);
        map.put("userId",AccountManager.getInstance(mRepositoryManager.getContext()).getId());
        // Put even when tel is null, which a TreeMap allows as a value. feedbackContent is handled
        // the same way.
        map.put("tel",tel);

        // With a picture present the sorted keys run feedbackContent, picture, systemType, tel,
        // timeStamp, type, userId, versionNumber.
        map.put("systemType", Setting.getSystemTypet(mRepositoryManager.getContext()));
        map.put("versionNumber", Setting.getVersionNumber(mRepositoryManager.getContext()));
        map.put("timeStamp",System.currentTimeMillis());

        // Added after every other entry so that getSign, keyed by the account's sign value, sees
        // the full request.
        map.put("sign", MD5Utils.getSign(map,AccountManager.getInstance(mRepositoryManager.getContext()).getSign()));
        return mRepositoryManager.obtainRetrofitService(MineService.class).saveAppFeedback(map);
    }
}
