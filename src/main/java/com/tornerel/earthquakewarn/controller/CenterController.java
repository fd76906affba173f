/*
 * Asks the server for weather at a given location string by posting it to /center/weather.json;
 * the caller's handler deals with the reply.
 */
package com.tornerel.earthquakewarn.controller;

import com.tornerel.earthquakewarn.api.ApiHttpClient;
import com.tornerel.earthquakewarn.api.BaseResponseHandler;
import com.loopj.android.http.RequestParams;

public class CenterController {

	public static void weather(String location,BaseResponseHandler handler) {
		RequestParams params = new RequestParams();
		params.put("location", location);
		ApiHttpClient.post("/center/weather.json", params, handler);
	}
	
}
