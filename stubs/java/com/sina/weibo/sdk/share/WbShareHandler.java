/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk.share): plain stand-in. Weibo's sharing service is not rebuilt,
 * so every share ends, on the main thread, in the callback's onWbShareFail (nothing is posted). The callback is
 * handed in with the message, where the SDK hands it to the activity's onNewIntent.
 */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public WbShareHandler(Activity activity) {
    }

    public boolean registerApp() {
        return true;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly, final WbShareCallback callback) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onWbShareFail();
            }
        });
    }
}
