/*
 * Wraps the WeChat open SDK to share a web page to a friend chat and to request login
 * authorization. init builds and registers the static api and keeps the application context.
 * shareURL and wechatLogin go through checkWechat, which refuses when init has not run or WeChat
 * is not installed. shareApp calls init itself, so it works without earlier setup.
 */
package com.tornerel.earthquakewarn.base.utils.wechat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tornerel.earthquakewarn.R;

import java.io.ByteArrayOutputStream;

import timber.log.Timber;

/**
 * 微信分享与微信登录。先 init 注册应用，授权结果由 wxapi.WXEntryActivity 接收
 */
public class WechatShareTools {

    /**
     * 缩略图边长（像素），微信要求缩略图不超过32K
     */
    private static final int THUMB_SIZE = 120;

    /**
     * Static state set only by init and shared by every method; a later init replaces both fields.
     */
    private static IWXAPI api;
    private static Context mContext;

    /**
     * 分享位置
     */
    public enum SharePlace {
        /**
         * 微信好友
         */
        Friend
    }

    private WechatShareTools() {
    }

    /**
     * 以字符串资源 a_wechat_app_id 向微信注册应用
     */
    public static void init(Context context) {
        mContext = context.getApplicationContext();
        String appId = mContext.getString(R.string.a_wechat_app_id);
        // The third argument asks the SDK to check the WeChat app's signature.
        api = WXAPIFactory.createWXAPI(mContext, appId, true);
        api.registerApp(appId);
    }

    /**
     * 分享网页
     */
    public static void shareURL(WechatShareModel model, SharePlace place) {
        if (!checkWechat()) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = model.getUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = model.getTitle();
        msg.description = model.getDescription();
        // Falls back to a 120x120 PNG of the launcher icon. If that decode fails, the message is
        // sent without a thumbnail.
        msg.thumbData = model.getThumbData() != null ? model.getThumbData() : appIconThumb();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp gives each transaction a distinct id, so a reply can be matched to its
        // request.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = toScene(place);
        // sendReq reports only whether the request was handed to WeChat, not whether the user
        // finished sharing.
        boolean sent = api.sendReq(req);
        Timber.d("微信分享 " + model.getUrl() + " 发送结果 = " + sent);
    }

    /**
     * 分享应用下载页给微信好友
     */
    public static void shareApp(Context context) {
        init(context);
        WechatShareModel model = new WechatShareModel(mContext.getString(R.string.a_share_app_url),
                mContext.getString(R.string.mine_earthquake_app),
                mContext.getString(R.string.a_share_app_description), null);
        shareURL(model, SharePlace.Friend);
    }

    /**
     * 请求微信授权登录，结果（SendAuth.Resp）由 WXEntryActivity 以 "wx_login_sucess" 发出
     */
    public static void wechatLogin() {
        if (!checkWechat()) {
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The SDK returns this state with the authorization response, so the receiver can check
        // that the reply belongs to this request.
        req.state = "earthquakewarn_wx_login";
        boolean sent = api.sendReq(req);
        Timber.d("微信登录 发送结果 = " + sent);
    }

    /**
     * 已 init 且已安装微信；未安装时提示
     */
    private static boolean checkWechat() {
        if (api == null) {
            Timber.e("WechatShareTools 未初始化");
            return false;
        }
        if (!api.isWXAppInstalled()) {
            // Uses the context saved by init. That context is present here because a non-null api
            // means init has run.
            Toast.makeText(mContext, R.string.a_wechat_not_installed, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private static int toScene(SharePlace place) {
        // Friend and any unmatched value both map to the friend chat scene.
        switch (place) {
            case Friend:
            default:
                return SendMessageToWX.Req.WXSceneSession;
        }
    }

    /**
     * 应用图标缩略图（PNG）
     */
    private static byte[] appIconThumb() {
        Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher);
        if (icon == null) {
            return null;
        }
        // createScaledBitmap can return the source itself when the size already matches, so thumb
        // is recycled only when it is a separate bitmap. compress runs before either bitmap is
        // recycled.
        Bitmap thumb = Bitmap.createScaledBitmap(icon, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (thumb != icon) {
            thumb.recycle();
        }
        icon.recycle();
        return out.toByteArray();
    }
}
