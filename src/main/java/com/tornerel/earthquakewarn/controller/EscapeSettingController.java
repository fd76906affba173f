/*
 * Wraps the server calls that create, update, list and delete the user's escape plans. Each static
 * method packs its arguments into a RequestParams form, adds the stored login token read through
 * LoginController, and posts the form to one fixed path. The caller's handler receives the reply,
 * so nothing here waits for or inspects the result.
 */
package com.tornerel.earthquakewarn.controller;

import com.tornerel.earthquakewarn.api.ApiHttpClient;
import com.tornerel.earthquakewarn.api.BaseResponseHandler;
import com.loopj.android.http.RequestParams;

public class EscapeSettingController {

    public static void escapeSet(String planName, int scene, double magnitude, String textReminder, String voiceEncode, String voiceType, BaseResponseHandler handler){
        RequestParams params = new RequestParams();
        // The token comes from getLoginUser, which rebuilds the user from stored properties on
        // every call, so the form carries whatever token was saved most recently.
        params.put("token", LoginController.getInstance().getLoginUser().getToken());
        params.put("planName", planName);
        params.put("scene", scene);
        params.put("magnitude", magnitude);
        params.put("textReminder", textReminder);
        params.put("voiceEncode", voiceEncode);
        params.put("voiceType", voiceType);
        ApiHttpClient.post("/escapeSetting/setting.json", params, handler);
    }

    /**
     * Sends the same fields as escapeSet plus the id of the plan being changed, and posts them to
     * its own path.
     */
    public static void updateEscapeSet(Long id, String planName, int scene, double magnitude, String textReminder, String voiceEncode, String voiceType, BaseResponseHandler handler){
        RequestParams params = new RequestParams();
        params.put("token", LoginController.getInstance().getLoginUser().getToken());
        params.put("id", id);
        params.put("planName", planName);
        params.put("scene", scene);
        params.put("magnitude", magnitude);
        params.put("textReminder", textReminder);
        params.put("voiceEncode", voiceEncode);
        params.put("voiceType", voiceType);
        ApiHttpClient.post("/escapeSetting/udate.json", params, handler);
    }

    public static void list(BaseResponseHandler handler){
        RequestParams params = new RequestParams();
        params.put("token", LoginController.getInstance().getLoginUser().getToken());
        ApiHttpClient.post("/escapeSetting/list.json", params, handler);
    }

    /**
     * Only the token and the plan id are sent; the handler alone learns whether the delete
     * succeeded.
     */
    public static void del(Long id, BaseResponseHandler handler){
        RequestParams params = new RequestParams();
        params.put("token", LoginController.getInstance().getLoginUser().getToken());
        params.put("id", id);
        ApiHttpClient.post("/escapeSetting/del.json", params, handler);
    }

}
