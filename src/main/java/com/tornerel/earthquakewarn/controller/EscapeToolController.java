/*
 * Requests one page of the escape tool list, sending only pageNum with no login token, and leaves
 * the reply to the caller's handler.
 */
package com.tornerel.earthquakewarn.controller;

import com.tornerel.earthquakewarn.api.ApiHttpClient;
import com.tornerel.earthquakewarn.api.BaseResponseHandler;
import com.loopj.android.http.RequestParams;

public class EscapeToolController {

    public static void escapeToolList(int pageNum, BaseResponseHandler handler){
        RequestParams params = new RequestParams();
        params.put("pageNum", pageNum);
        ApiHttpClient.post("/escapeTool/escapeToolList.json", params, handler);
    }

}
