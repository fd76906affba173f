/*
 * Asks for one page of bulletins, sending the page number together with the user's last known
 * coordinates.
 */
package com.tornerel.earthquakewarn.controller;

import com.tornerel.earthquakewarn.api.ApiHttpClient;
import com.tornerel.earthquakewarn.api.BaseResponseHandler;
import com.loopj.android.http.RequestParams;

public class BulletinController {

	public static void list(int pageNum, BaseResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("pageNum", pageNum);
		// These are the values BaiduMapController holds now, which are 0.0 before any fix.
		params.put("userLon", BaiduMapController.getInstance().getLon());
		params.put("userLat", BaiduMapController.getInstance().getLat());
		ApiHttpClient.post("/bulletin/list.json", params, handler);
	}

}
