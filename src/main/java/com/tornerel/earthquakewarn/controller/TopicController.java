/*
 * Posts an empty request to /topic/list.json and leaves handling of the reply to the given
 * handler; unlike UserController, it sends no token.
 */
package com.tornerel.earthquakewarn.controller;

import com.tornerel.earthquakewarn.api.ApiHttpClient;
import com.tornerel.earthquakewarn.api.BaseResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 演练单位（订阅主题）
 */
public class TopicController {

    public static void list(BaseResponseHandler handler) {
        ApiHttpClient.post("/topic/list.json", new RequestParams(), handler);
    }
}
