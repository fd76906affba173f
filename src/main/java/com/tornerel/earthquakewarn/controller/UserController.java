/*
 * Static wrappers for user endpoints. Each builds its RequestParams from tokenParams, adds its
 * fields, posts to a path under ApiHttpClient and passes the caller's handler on. The methods that
 * take an Activity show the waiting dialog before posting, and nothing here closes it.
 */
package com.tornerel.earthquakewarn.controller;

import android.app.Activity;

import com.tornerel.earthquakewarn.api.ApiHttpClient;
import com.tornerel.earthquakewarn.api.BaseResponseHandler;
import com.tornerel.earthquakewarn.model.User;
import com.tornerel.earthquakewarn.util.WaitingUtil;
import com.loopj.android.http.RequestParams;

/**
 * 用户信息接口，都带当前登录的token。带Activity的方法先显示等待框
 */
public class UserController {

    public static void userinfo(BaseResponseHandler handler) {
        ApiHttpClient.post("/user/userinfo.json", tokenParams(), handler);
    }

    public static void thirdBindedList(BaseResponseHandler handler) {
        ApiHttpClient.post("/user/thirdBindedList.json", tokenParams(), handler);
    }

    public static void updateVolunteer(Activity activity, User user, BaseResponseHandler handler) {
        WaitingUtil.show(activity);
        RequestParams params = tokenParams();
        // Only the volunteer flag is sent; the other fields of user are ignored.
        params.put("isVolunteer", user.getIsVolunteer());
        ApiHttpClient.post("/user/updateVolunteer.json", params, handler);
    }

    public static void updateUserInfo(Activity activity, User user, BaseResponseHandler handler) {
        WaitingUtil.show(activity);
        RequestParams params = tokenParams();
        // Every profile field is sent on each update, so the caller's User must carry current
        // values even for fields it did not change.
        params.put("userName", user.getUserName());
        params.put("occupation", user.getOccupation());
        params.put("occupationName", user.getOccupationName());
        params.put("address", user.getAddress());
        params.put("mobile", user.getMobile());
        params.put("provCode", user.getProvCode());
        params.put("cityCode", user.getCityCode());
        params.put("countyCode", user.getCountyCode());
        ApiHttpClient.post("/user/updateUserInfo.json", params, handler);
    }

    public static void updateHeadPic(Activity activity, User user, BaseResponseHandler handler) {
        WaitingUtil.show(activity);
        RequestParams params = tokenParams();
        // The picture is sent as the encoded string from getHeadPicEncode, together with its type,
        // inside the form parameters.
        params.put("headPicEncode", user.getHeadPicEncode());
        params.put("headPicType", user.getHeadPicType());
        ApiHttpClient.post("/user/updateHeadPic.json", params, handler);
    }

    /**
     * Unlike the methods that take an Activity, this shows no waiting dialog.
     */
    public static void userinfoFeedback(String content, BaseResponseHandler handler) {
        RequestParams params = tokenParams();
        params.put("content", content);
        ApiHttpClient.post("/user/feedback.json", params, handler);
    }

    private static RequestParams tokenParams() {
        RequestParams params = new RequestParams();
        // Reads the logged-in user on every call; getLoginUser's result is used directly, so a
        // user must be logged in.
        params.put("token", LoginController.getInstance().getLoginUser().getToken());
        return params;
    }
}
