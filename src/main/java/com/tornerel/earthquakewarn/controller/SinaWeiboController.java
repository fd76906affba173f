/*
 * Singleton wrapping the Weibo SDK. init installs the SDK with the app key, redirect URL and
 * scope; login and share here do not call it themselves. login starts SSO authorization and keeps
 * the handler, so onActivityResult, forwarded by the host activity, can finish it. On success, the
 * token's uid goes to LoginController as a ThirdLogin of type 3. share posts a message with a text
 * part and a web page part and shows a toast on failure.
 */
package com.tornerel.earthquakewarn.controller;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tornerel.earthquakewarn.model.ShareContent;
import com.tornerel.earthquakewarn.model.ThirdLogin;

/**
 * 新浪微博登录与分享（微博SDK）。授权成功后以微博uid作为第三方账号登录或绑定
 */
public class SinaWeiboController {

    private static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
    private static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    private static final String SCOPE = "all";

    private static SinaWeiboController instance;

    /**
     * Kept from the latest login so onActivityResult can pass the result back; it is replaced on
     * each login and is null before the first.
     */
    private SsoHandler mSsoHandler;

    public static SinaWeiboController getInstance() {
        if (instance == null) {
            instance = new SinaWeiboController();
        }
        return instance;
    }

    public void init(Activity activity) {
        WbSdk.install(activity.getApplicationContext(), new AuthInfo(activity.getApplicationContext(), APP_KEY, REDIRECT_URL, SCOPE));
    }

    public void login(final Activity activity) {
        mSsoHandler = new SsoHandler(activity);
        // The listener captures the activity given to login and uses it both for the error toast
        // and for the third-party login.
        mSsoHandler.authorize(new WbAuthListener() {
            @Override
            public void onSuccess(Oauth2AccessToken token) {
                ThirdLogin thirdLogin = new ThirdLogin();
                thirdLogin.setPartytype(3);
                thirdLogin.setPartyname("新浪微博");
                // Only the uid is taken from the access token; the token itself is not stored
                // here.
                thirdLogin.setPartyid(token.getUid());
                LoginController.getInstance().thirdPartyLogin(activity, thirdLogin);
            }

            @Override
            public void cancel() {
            }

            @Override
            public void onFailure(WbConnectErrorMessage msg) {
                Toast.makeText(activity, msg.getErrorMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are ignored until login has run at least once.
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * 分享网页到微博，text接在摘要后；clientOnly时只经微博客户端分享
     */
    public void share(final Activity activity, ShareContent content, String text, boolean clientOnly) {
        WbShareHandler handler = new WbShareHandler(activity);
        // A fresh handler is made and registered for every share.
        handler.registerApp();
        WeiboMultiMessage message = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        textObject.title = content.getTitle();
        // Plain string joining: the text is appended with no separator, so summary "Quake" plus
        // text " @x" gives "Quake @x", and a null part shows as the word null.
        textObject.text = content.getSummary() + text;
        textObject.actionUrl = content.getShareUrl();
        message.textObject = textObject;
        WebpageObject webpage = new WebpageObject();
        webpage.title = content.getTitle();
        webpage.description = content.getSummary();
        // The web page part repeats the title, summary and URL and uses the summary as its default
        // text; the extra text goes only into the text part.
        webpage.actionUrl = content.getShareUrl();
        webpage.defaultText = content.getSummary();
        message.mediaObject = webpage;
        // clientOnly is passed straight to the SDK; success and cancel are silent.
        handler.shareMessage(message, clientOnly, new WbShareCallback() {
            @Override
            public void onWbShareSuccess() {
            }

            @Override
            public void onWbShareCancel() {
            }

            @Override
            public void onWbShareFail() {
                Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
