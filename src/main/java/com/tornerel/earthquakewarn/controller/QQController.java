/*
 * Singleton holding one QQ SDK instance and the last activity used. login and share create the SDK
 * instance on first use. Login results reach loginListener only through onActivityResult, which
 * the host activity must forward. That listener reads openid from the JSON response and hands a
 * ThirdLogin of type 2, named QQ, to LoginController. Errors in either flow are shown as a toast
 * on the last stored activity.
 */
package com.tornerel.earthquakewarn.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tornerel.earthquakewarn.model.ShareContent;
import com.tornerel.earthquakewarn.model.ThirdLogin;

import org.json.JSONObject;

/**
 * QQ登录与分享（QQ互联SDK）。登录成功后以openid作为第三方账号登录或绑定
 */
public class QQController {

    private static final String APP_ID = "YOUR_QQ_APP_ID";

    private static QQController instance;

    private Tencent mTencent;
    /**
     * The last activity passed to login or share. It is used for error toasts and as the context
     * for the third-party login, and it is kept after the flow ends.
     */
    private Activity mActivity;

    public static QQController getInstance() {
        if (instance == null) {
            instance = new QQController();
        }
        return instance;
    }

    /**
     * Uses the application context, so the SDK instance does not hold the activity; calling this
     * again replaces the instance.
     */
    public void init(Activity activity) {
        mTencent = Tencent.createInstance(APP_ID, activity.getApplicationContext());
    }

    public void login(Activity activity) {
        mActivity = activity;
        if (mTencent == null) {
            init(activity);
        }
        mTencent.login(activity, "all", loginListener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host activity must call this from its onActivityResult, or loginListener never gets
        // the login result.
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
    }

    /**
     * 分享网页到QQ；listener为null时只提示失败；hideQzone时分享面板不显示QQ空间
     */
    public void share(Activity activity, ShareContent content, IUiListener listener, boolean hideQzone) {
        mActivity = activity;
        if (mTencent == null) {
            init(activity);
        }
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, content.getTitle());
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, content.getSummary());
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, content.getShareUrl());
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, content.getImageUrl());
        if (hideQzone) {
            params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_ITEM_HIDE);
        }
        // Without a listener, success and cancel are ignored and only errors are shown.
        mTencent.shareToQQ(activity, params, listener != null ? listener : new ErrorListener());
    }

    private class ErrorListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
        }

        @Override
        public void onError(UiError e) {
            // mActivity is null if neither login nor share has run, and the toast is then skipped.
            if (mActivity != null) {
                Toast.makeText(mActivity, e.errorMessage, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Extends ErrorListener so login errors are toasted and cancel does nothing; only success is
     * overridden.
     */
    private final IUiListener loginListener = new ErrorListener() {
        @Override
        public void onComplete(Object response) {
            // The response is cast to JSONObject. A missing openid becomes an empty string through
            // optString, and login is still attempted with it.
            JSONObject json = (JSONObject) response;
            ThirdLogin thirdLogin = new ThirdLogin();
            thirdLogin.setPartytype(2);
            thirdLogin.setPartyname("QQ");
            thirdLogin.setPartyid(json.optString("openid"));
            LoginController.getInstance().thirdPartyLogin(mActivity, thirdLogin);
        }
    };
}
