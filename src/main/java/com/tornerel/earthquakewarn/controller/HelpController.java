/*
 * Builds and posts the help-request, rescue-team and comment calls. Each method fills a
 * RequestParams form and hands it, with the caller's handler, to ApiHttpClient.post, returning
 * before any reply arrives. Most methods attach the stored login token from LoginController;
 * teamList and helpDetail do not. helpListDis and forHelp also attach the current position from
 * BaiduMapController. The methods that take an Activity first show the WaitingUtil indicator on it
 * and do not dismiss it themselves.
 */
package com.tornerel.earthquakewarn.controller;

import android.app.Activity;

import com.tornerel.earthquakewarn.api.ApiHttpClient;
import com.tornerel.earthquakewarn.api.BaseResponseHandler;
import com.tornerel.earthquakewarn.util.WaitingUtil;
import com.loopj.android.http.RequestParams;

public class HelpController {

    /**
     * Unlike helpList, this page also carries the value of getLon as locationX and of getLat as
     * locationY, both read at the moment of the call.
     */
    public static void helpListDis(Activity activity, int pageNum, BaseResponseHandler handler){
        WaitingUtil.show(activity);
        RequestParams params = new RequestParams();
        params.put("token", LoginController.getInstance().getLoginUser().getToken());
        params.put("pageNum", pageNum);
        params.put("locationX", BaiduMapController.getInstance().getLon());
        params.put("locationY", BaiduMapController.getInstance().getLat());
        ApiHttpClient.post("/help/helpListDis.json", params, handler);
    }

    /**
     * Same form as helpListDis without the two position fields.
     */
    public static void helpList(Activity activity, int pageNum, BaseResponseHandler handler){
        WaitingUtil.show(activity);
        RequestParams params = new RequestParams();
        params.put("token", LoginController.getInstance().getLoginUser().getToken());
        params.put("pageNum", pageNum);
        ApiHttpClient.post("/help/helpList.json", params, handler);
    }

    /**
     * myHelp and mySeekHelp send identical forms and differ only in the path they post to.
     */
    public static void myHelp(int pageNum, BaseResponseHandler handler){
        RequestParams params = new RequestParams();
        params.put("token", LoginController.getInstance().getLoginUser().getToken());
        params.put("pageNum", pageNum);
        ApiHttpClient.post("/help/myHelp.json", params, handler);
    }

    public static void mySeekHelp(int pageNum, BaseResponseHandler handler){
        RequestParams params = new RequestParams();
        params.put("token", LoginController.getInstance().getLoginUser().getToken());
        params.put("pageNum", pageNum);
        ApiHttpClient.post("/help/mySeekHelp.json", params, handler);
    }

    /**
     * voiceMsg is sent under the key voiceEncode, not voiceMsg, and the position is whatever
     * getLon and getLat return at submit time.
     */
    public static void forHelp(String textMsg, String voiceMsg, String voiceType, String picEncode, String picTypes,  BaseResponseHandler handler){
        RequestParams params = new RequestParams();
        params.put("token", LoginController.getInstance().getLoginUser().getToken());
        params.put("textMsg", textMsg);
        params.put("voiceEncode", voiceMsg);
        params.put("voiceType", voiceType);
        params.put("picEncode", picEncode);
        params.put("picTypes", picTypes);
        params.put("locationX", BaiduMapController.getInstance().getLon());
        params.put("locationY", BaiduMapController.getInstance().getLat());
        ApiHttpClient.post("/help/forHelp.json", params, handler);
    }

    /**
     * goHelp and resolved both post only the token and the helpId of an existing request.
     */
    public static void goHelp(Long helpId, BaseResponseHandler handler){
        RequestParams params = new RequestParams();
        params.put("token", LoginController.getInstance().getLoginUser().getToken());
        params.put("helpId", helpId);
        ApiHttpClient.post("/help/goHelp.json", params, handler);
    }

    public static void resolved(Long helpId, BaseResponseHandler handler){
        RequestParams params = new RequestParams();
        params.put("token", LoginController.getInstance().getLoginUser().getToken());
        params.put("helpId", helpId);
        ApiHttpClient.post("/help/resolved.json", params, handler);
    }

    /**
     * Each region goes out twice, as a code and as a display name, for province, city and county;
     * the logo travels as two caller-prepared strings, logoEncode and logoType.
     */
    public static void teamRegister(String teamName, String responsible, String tel, String teamNum, String teamDesc, String provCode, String provName, String cityCode, String cityName, String countyCode, String countyName, String logoEncode, String logoType, BaseResponseHandler handler){
        RequestParams params = new RequestParams();
        params.put("token", LoginController.getInstance().getLoginUser().getToken());
        params.put("teamName", teamName);
        params.put("responsible", responsible); //负责人
        params.put("tel", tel); //联系电话
        params.put("teamNum", teamNum); //成员数量
        params.put("teamDesc", teamDesc); //介绍
        params.put("provCode", provCode);
        params.put("provName", provName);
        params.put("cityCode", cityCode);
        params.put("cityName", cityName);
        params.put("countyCode", countyCode);
        params.put("countyName", countyName);
        params.put("logoEncode", logoEncode);
        params.put("logoType", logoType);
        ApiHttpClient.post("/help/teamRegister.json", params, handler);
    }

    /**
     * Only pageNum is sent, with no token, the same as helpDetail below.
     */
    public static void teamList(Activity activity, int pageNum, BaseResponseHandler handler){
        WaitingUtil.show(activity);
        RequestParams params = new RequestParams();
        params.put("pageNum", pageNum);
        ApiHttpClient.post("/help/teamList.json", params, handler);
    }

    public static void helpDetail(Activity activity, Long helpId, BaseResponseHandler handler){
        WaitingUtil.show(activity);
        RequestParams params = new RequestParams();
        params.put("helpId", helpId);
        ApiHttpClient.post("/help/helpDetail.json", params, handler);
    }

    /**
     * Posts the token, the relationId and the comment text as given, without showing a waiting
     * indicator.
     */
    public static void pubComment(Long relationId, String comment, BaseResponseHandler handler){
        RequestParams params = new RequestParams();
        params.put("token", LoginController.getInstance().getLoginUser().getToken());
        params.put("relationId", relationId);
        params.put("comment", comment);
        ApiHttpClient.post("/help/pubComment.json", params, handler);
    }

}
