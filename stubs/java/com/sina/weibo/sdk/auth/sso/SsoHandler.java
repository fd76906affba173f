/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk.auth.sso): plain stand-in. Weibo's sign-in service is not
 * rebuilt, so every authorisation ends, on the main thread, in the listener's onFailure, and no activity is started
 * whose result authorizeCallBack would take.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public SsoHandler(Activity activity) {
    }

    public void authorize(final WbAuthListener listener) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(new WbConnectErrorMessage("微博登录不可用"));
            }
        });
    }

    /** Nothing: the stand-in starts no activity, so no result is its own. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
