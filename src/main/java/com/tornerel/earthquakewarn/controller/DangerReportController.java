/*
 * Sends hazard report requests: two paged lists and one report submission. Both lists show the
 * waiting indicator before posting, and BaseResponseHandler dismisses it when the reply or failure
 * arrives. The distance list and the report also send the last known longitude and latitude as
 * locationX and locationY.
 */
package com.tornerel.earthquakewarn.controller;

import android.app.Activity;

import com.tornerel.earthquakewarn.api.ApiHttpClient;
import com.tornerel.earthquakewarn.api.BaseResponseHandler;
import com.tornerel.earthquakewarn.util.WaitingUtil;
import com.loopj.android.http.RequestParams;

public class DangerReportController {
	
	/**
	 * handler must be a BaseResponseHandler, because its callbacks are what dismiss the indicator
	 * shown here.
	 */
	public static void listDis(Activity activity,int pageNum, BaseResponseHandler handler) {
		WaitingUtil.show(activity);
		RequestParams params = new RequestParams();
		params.put("pageNum", pageNum);
		params.put("locationX", BaiduMapController.getInstance().getLon());
		params.put("locationY", BaiduMapController.getInstance().getLat());
		ApiHttpClient.post("/dangerReport/listDis.json", params, handler);
	}

	public static void list(Activity activity,int pageNum, BaseResponseHandler handler) {
		WaitingUtil.show(activity);
		RequestParams params = new RequestParams();
		params.put("pageNum", pageNum);
		ApiHttpClient.post("/dangerReport/list.json", params, handler);
	}

	public static void reportDanger(String textMsg, String voiceMsg, String voiceType, String picEncode, String picTypes,
									BaseResponseHandler handler) {
		RequestParams params = new RequestParams();
		// A user must be logged in, because the token is read straight from getLoginUser().
		params.put("token", LoginController.getInstance().getLoginUser().getToken());
		params.put("textMsg", textMsg);
		// The voice data is sent under the name voiceEncode.
		params.put("voiceEncode", voiceMsg);
		params.put("voiceType", voiceType);
		params.put("picEncode", picEncode);
		params.put("picTypes", picTypes);
		// Longitude is sent as locationX and latitude as locationY, both 0.0 before any fix.
		params.put("locationX", BaiduMapController.getInstance().getLon());
		params.put("locationY", BaiduMapController.getInstance().getLat());
		ApiHttpClient.post("/dangerReport/report.json", params, handler);
	}
	
}
