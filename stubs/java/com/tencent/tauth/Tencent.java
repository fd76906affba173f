/*
 * Stand-in for the QQ Connect SDK (com.tencent.tauth): plain stand-in. QQ's sign-in and sharing service is not
 * rebuilt, so every login and share ends, on the main thread, in the listener's onError (nothing is signed in or
 * sent), and no activity is started whose result onActivityResultData would take.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

    private static final int ERROR_UNAVAILABLE = -6;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        fail(listener, "QQ登录不可用");
        return ERROR_UNAVAILABLE;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        fail(listener, "QQ分享不可用");
    }

    /** False: the stand-in starts no activity, so no result is its own. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private void fail(final IUiListener listener, final String message) {
        if (listener == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_UNAVAILABLE, message, "QQ service not available"));
            }
        });
    }
}
