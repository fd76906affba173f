/*
 * Builds requests for phone-code login, third-party login and binding a mobile number, and fetches
 * the privacy policy and exceptions texts. Signed calls collect their fields in a key-sorted map
 * and pass it to MD5Utils.getSign, then send the map with a "sign" entry or send the fields as
 * separate arguments. Most calls sign with the account's sign value; setMobile signs with the
 * account token, and the two policy calls send no parameters.
 */
package com.tornerel.earthquakewarn.mine.mvp.model;

import android.text.TextUtils;

import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.MD5Utils;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.disaster.mvp.model.api.service.DisasterService;
import com.tornerel.earthquakewarn.mine.mvp.contract.LoginContract;
import com.tornerel.earthquakewarn.mine.mvp.model.api.service.LoginService;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Account;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.PolicyBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.SortedMap;
import java.util.TreeMap;

import javax.inject.Inject;

@ActivityScope
public class LoginModel extends BaseModel implements LoginContract.Model {
    @Inject
    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse> tackCode(String mobile) {
        // One timestamp feeds both getSign and the query text, so the signed and sent values
        // match.
        Long timeStamp = System.currentTimeMillis();
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("phone", mobile);
        map.put("timeStamp", timeStamp);
        String signStr = MD5Utils.getSign(map, AccountManager.getInstance(mRepositoryManager.getContext()).getSign());
        map.put("sign", signStr);
        // The service gets the phone number, the timestamp as decimal text and the signature as
        // separate arguments rather than the map.
        return mRepositoryManager.obtainRetrofitService(LoginService.class).tackCode(mobile,""+timeStamp,signStr);
    }

    @Override
    public Observable<BaseResponse<Account>> mobileLogin(String mobile, String emcode) {
        SortedMap<String, Object> map = new TreeMap<>();
        map.put("mobile", mobile);
        map.put("emcode", emcode);
        // systemType and versionNumber come from Setting and are both signed and sent, since the
        // same map goes to getSign and to the service.
        map.put("systemType", Setting.getSystemTypet(mRepositoryManager.getContext()));
        map.put("versionNumber", Setting.getVersionNumber(mRepositoryManager.getContext()));
        map.put("timeStamp", System.currentTimeMillis());
        String signStr = MD5Utils.getSign(map, AccountManager.getInstance(mRepositoryManager.getContext()).getSign());
        map.put("sign", signStr);
        return mRepositoryManager.obtainRetrofitService(LoginService.class).mobileLogin(map);
    }

    @Override
    public Observable<BaseResponse<Account>> thirdLogin(String mobile, String emcode, int partyType, String partyId) {
        SortedMap<String, Object> map = new TreeMap<>();
        // Null or empty mobile and emcode are dropped, so the request can carry only partyType,
        // partyId, systemType, versionNumber and timeStamp; partyType is boxed to an Integer in
        // the map.
        if (!TextUtils.isEmpty(mobile)) {
            map.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(emcode)) {
            map.put("emcode", emcode);
        }
        map.put("partyType", partyType);
        map.put("partyId", partyId);
        map.put("systemType", Setting.getSystemTypet(mRepositoryManager.getContext()));
        map.put("versionNumber", Setting.getVersionNumber(mRepositoryManager.getContext()));
        map.put("timeStamp", System.currentTimeMillis());
        String signStr = MD5Utils.getSign(map, AccountManager.getInstance(mRepositoryManager.getContext()).getSign());
        map.put("sign", signStr);
        return mRepositoryManager.obtainRetrofitService(LoginService.class).thirdLogin(map);
    }

    @Override
    public Observable<BaseResponse<Account>> setMobile(String mobile, String emcode) {
        SortedMap<String, Object> map = new TreeMap<>();
        if (!TextUtils.isEmpty(mobile)) {
            map.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(emcode)) {
            map.put("emcode", emcode);
        }
        // Unlike the other calls, this map holds no timestamp and is signed with the account token
        // rather than the sign value; with both fields empty getSign receives an empty map.
        String signStr = MD5Utils.getSign(map, AccountManager.getInstance(mRepositoryManager.getContext()).getToken());
        map.put("sign", signStr);
        return mRepositoryManager.obtainRetrofitService(LoginService.class).setMobile(map);
    }

    @Override
    public Observable<BaseResponse<PolicyBean>> getPrivacyPolicy() {
        // Sent straight to DisasterService with no parameters or signature.
        return mRepositoryManager.obtainRetrofitService(DisasterService.class).getPrivacyPolicy();
    }

    @Override
    public Observable<BaseResponse<PolicyBean>> getExceptions() {
        return mRepositoryManager.obtainRetrofitService(DisasterService.class).getExceptions();
    }
}
