/*
 * Receives the WeChat SDK's callback intents and closes once it has handled them. An auth response
 * is posted on the EventBus under the tag "wx_login_sucess", with its code cleared when the user
 * did not grant access. Other responses are only logged.
 */
package com.tornerel.earthquakewarn.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tornerel.earthquakewarn.R;

import org.simple.eventbus.EventBus;

import timber.log.Timber;

/**
 * 微信回调页：授权登录的结果（SendAuth.Resp）以 "wx_login_sucess" 发给登录和绑定微信的页面，
 * 授权失败时 code 为空；分享结果只记录。处理完即关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id comes from a string resource and must match the one registered on the WeChat
        // side.
        api = WXAPIFactory.createWXAPI(this, getString(R.string.a_wechat_app_id), false);
        // handleIntent returns false when the intent is not a WeChat callback. The activity then
        // closes at once, since no onReq or onResp will follow.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored so that later getIntent calls return it rather than the launch
        // intent.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests that come from WeChat are not handled; the page just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Timber.i("微信回调 type = " + baseResp.getType() + " errCode = " + baseResp.errCode);
        if (baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
                // Any result other than ERR_OK, such as denial or cancel, posts a null code.
                // Subscribers can then tell failure from success by the code alone.
                resp.code = null;
            }
            // Subscribers must use exactly this tag string, as written, to receive the response.
            EventBus.getDefault().post(resp, "wx_login_sucess");
        }
        finish();
    }
}
