/*
 * Singleton for WeChat login and share. getInstance registers the single instance with EventBus,
 * so onLoginResult receives the SendAuth responses posted under its tag. login stores the activity
 * and starts the request through WechatShareTools. The response's code then goes to
 * LoginController as a ThirdLogin of type 1. share builds a web page message, with an optional
 * 120-pixel PNG thumbnail, and sends it to a chat or to the timeline.
 */
package com.tornerel.earthquakewarn.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareTools;
import com.tornerel.earthquakewarn.model.ShareContent;
import com.tornerel.earthquakewarn.model.ThirdLogin;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.io.ByteArrayOutputStream;

/**
 * 微信登录与分享（微信开放SDK）。登录结果由 wxapi.WXEntryActivity 以 "wx_login_sucess" 发回，
 * 再以授权码作为第三方账号登录或绑定
 */
public class WeixinController {

    private static final int THUMB_SIZE = 120;

    private static WeixinController instance;

    private IWXAPI api;
    /**
     * Set by login and cleared as soon as a response arrives, so one response is handled for each
     * login.
     */
    private Activity loginActivity;

    public static WeixinController getInstance() {
        if (instance == null) {
            instance = new WeixinController();
            // Registered once, when the instance is created; it is not unregistered anywhere here.
            EventBus.getDefault().register(instance);
        }
        return instance;
    }

    public void init(Activity activity) {
        String appId = activity.getString(R.string.a_wechat_app_id);
        // The true flag asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), appId, true);
        api.registerApp(appId);
    }

    public void login(Activity activity) {
        loginActivity = activity;
        WechatShareTools.init(activity);
        WechatShareTools.wechatLogin();
    }

    @Subscriber(tag = "wx_login_sucess")
    private void onLoginResult(SendAuth.Resp resp) {
        Activity activity = loginActivity;
        // Cleared before the checks, so a response with no code still ends the pending login, and
        // a response with no pending login is dropped.
        loginActivity = null;
        if (activity == null || resp.code == null) {
            return;
        }
        ThirdLogin thirdLogin = new ThirdLogin();
        thirdLogin.setPartytype(1);
        thirdLogin.setPartyname("微信");
        thirdLogin.setPartyid(resp.code);
        LoginController.getInstance().thirdPartyLogin(activity, thirdLogin);
    }

    /**
     * 分享网页给微信好友，或 isShareToFriends 时分享到朋友圈
     */
    public void share(Context context, ShareContent content) {
        // share works without init by creating and registering the API object the same way.
        if (api == null) {
            String appId = context.getString(R.string.a_wechat_app_id);
            api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
            api.registerApp(appId);
        }
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, R.string.a_wechat_not_installed, Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = content.getShareUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = content.getTitle();
        msg.description = content.getSummary();
        if (content.getThumb() != null) {
            // Scaled to 120 by 120 regardless of aspect ratio, then encoded as PNG, which ignores
            // the quality value of 100.
            Bitmap thumb = Bitmap.createScaledBitmap(content.getThumb(), THUMB_SIZE, THUMB_SIZE, true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.PNG, 100, out);
            msg.thumbData = out.toByteArray();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond timestamp keeps transaction strings distinct between calls made at
        // different times.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // true sends to the timeline and false to a single chat.
        req.scene = content.isShareToFriends() ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
