/*
 * Walks the sign-in flows of the login screen and the account screens reached from home's drawer,
 * against the stub server that Mine.run sets up. The SMS code is not guessed: typePhoneAndCode
 * reads from the server the code it issued for the phone. WeChat is absent under Robolectric, so
 * wechatAnswer builds the intent the WeChat app would send to WXEntryActivity, carrying a code the
 * server issued for an openid. Each test then checks both sides: the account kept by
 * AccountManager, and the user record that Mine.user finds in the server store.
 */
package com.tornerel.earthquakewarn.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tornerel.earthquakewarn.AppRun;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.BindPhoneActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.LoginActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.MainActivity2;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.PhoneBindingActivity;
import com.tornerel.earthquakewarn.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/**
 * Signing in by phone and SMS code or with WeChat, the agreement texts, binding WeChat and a phone
 * to an account and changing the bound phone; the checks the login screen makes first.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** Types the phone, asks for the SMS code, types the code the server sent. */
    private static void typePhoneAndCode(AppRun run, Activity screen, String phone) {
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        // The code button stays disabled while its countdown runs, so this helper gets one code
        // per screen.
        run.tap("获取验证码");
        // waitFor returns the value once the server has recorded a code for this phone, within 10
        // seconds.
        String code = AppRun.waitFor(() -> run.server.smsCode(phone), 10_000);
        ((EditText) screen.findViewById(R.id.et_yzm)).setText(code);
    }

    /** What the WeChat app sends back to WXEntryActivity after the user allowed the sign-in. */
    private static Intent wechatAnswer(AppRun run, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // An OK result with the server-issued code.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "earthquakewarn_wx_login";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // content and sdkVersion are reused for the checksum extra below, so any change to one
        // must be made in both places.
        String content = "weixin://sendresp?appid=" + run.app.getString(R.string.a_wechat_app_id);
        int sdkVersion = 0x27000d00;
        return new Intent(run.app, WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH);
    }

    @Test
    public void phoneAndSmsCodeSignIn() throws Exception {
        try (AppRun run = Mine.run()) {
            Activity login = Mine.open(run, new Intent(run.app, LoginActivity.class));
            typePhoneAndCode(run, login, "13706050003");
            // counting down to the next code
            assertFalse(login.findViewById(R.id.btn_yzm).isEnabled());
            // Even with a phone and a code typed in, login stays disabled until the agreement box
            // is checked.
            assertFalse(login.findViewById(R.id.btn_login).isEnabled());
            AppRun.tap(login.findViewById(R.id.checkBox));
            assertTrue(login.findViewById(R.id.btn_login).isEnabled());
            AppRun.tap(login.findViewById(R.id.btn_login));

            // The login screen finishes itself once sign-in succeeds.
            AppRun.waitFor(login::isFinishing, 10_000);
            AccountManager account = AccountManager.getInstance(run.app);
            assertTrue(account.isLogin());
            // This phone belongs to user 100003 in the store, and the token kept on the device
            // must be that user's token on the server.
            assertEquals(100003, account.getId());
            assertEquals(Mine.user(run, 100003).token, account.getToken());
            // After sign-in the quiet-time start reads 22:00.
            assertEquals("22:00", Setting.getNightStartTime(run.app));
        }
    }

    @Test
    public void wechatSignIn() throws Exception {
        try (AppRun run = Mine.run()) {
            MainActivity2 home = Mine.home(run);
            AppRun.tap(home.findViewById(R.id.tv_name));
            Activity login = run.next();
            AppRun.tap(login.findViewById(R.id.btn_wechat));
            // With the agreement box unchecked, the WeChat button only shows the agreement toast.
            assertEquals("请勾选同意服务协议和隐私政策", ShadowToast.getTextOfLatestToast());
            AppRun.tap(login.findViewById(R.id.checkBox));
            AppRun.tap(login.findViewById(R.id.btn_wechat));
            // the WeChat app is not here to ask; its answer comes back as it would
            assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

            // The server ties the code to the openid; opening WXEntryActivity with it completes
            // the login screen that is still open.
            Mine.open(run, wechatAnswer(run, run.server.issueWechatCode("oWx_zhangzhou_zheng")));
            AppRun.waitFor(login::isFinishing, 10_000);
            // That openid resolves to user 100004, and the account is then marked as WeChat-bound.
            assertEquals(100004, AccountManager.getInstance(run.app).getId());
            assertTrue(AccountManager.getInstance(run.app).isBindWx());
            // home hears of it: WeChat is bound, no more binding item
            assertFalse(((NavigationView) home.findViewById(R.id.navigation)).getMenu().findItem(R.id.ll_bind_wx).isVisible());
        }
    }

    @Test
    public void agreementAndPrivacyTexts() throws Exception {
        try (AppRun run = Mine.run()) {
            Activity login = Mine.open(run, new Intent(run.app, LoginActivity.class));
            TextView service = login.findViewById(R.id.tv_service);
            // The spans come back in text order: the service agreement first, then the privacy
            // policy.
            ClickableSpan[] links = ((Spanned) service.getText()).getSpans(0, service.length(), ClickableSpan.class);
            Spanned text = (Spanned) service.getText();
            assertEquals("服务协议", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
            // Calls the span's onClick directly instead of tapping inside the text.
            links[0].onClick(service);
            // Waits until the opened page shows the title.
            AppRun.waitFor(() -> run.shows("服务协议"), 10_000);

            assertEquals("隐私政策", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
            links[1].onClick(service);
            AppRun.waitFor(() -> run.shows("隐私政策"), 10_000);
        }
    }

    @Test
    public void bindWechatFromTheDrawer() throws Exception {
        try (AppRun run = Mine.run()) {
            run.signIn("13905910001");
            MainActivity2 home = Mine.home(run);
            Mine.openDrawer(home);
            // The drawer offers WeChat binding only while the account has none.
            run.tap("绑定微信");
            Mine.open(run, wechatAnswer(run, run.server.issueWechatCode("oWx_fuzhou_lin")));
            // Going back returns to home, whose refresh has to drop the item.
            run.back();

            // The openid is written to user 100001, the user this phone signs in as.
            AppRun.waitFor(() -> "oWx_fuzhou_lin".equals(Mine.user(run, 100001).wxOpenId), 10_000);
            AppRun.waitFor(() -> AccountManager.getInstance(run.app).isBindWx(), 10_000);
            assertFalse(run.shows("绑定微信"));
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void bindPhoneFromTheDrawer() throws Exception {
        try (AppRun run = Mine.run()) {
            // a WeChat user with no phone
            Activity login = Mine.open(run, new Intent(run.app, LoginActivity.class));
            AppRun.tap(login.findViewById(R.id.checkBox));
            AppRun.tap(login.findViewById(R.id.btn_wechat));
            // Signs in a WeChat-only user, 100004, who has no phone yet.
            Mine.open(run, wechatAnswer(run, run.server.issueWechatCode("oWx_zhangzhou_zheng")));
            AppRun.waitFor(() -> AccountManager.getInstance(run.app).isLogin(), 10_000);
            // Closes the app's screens so home starts fresh for the signed-in user.
            run.exit();

            MainActivity2 home = Mine.home(run);
            Mine.openDrawer(home);
            run.tap("绑定手机");
            Activity binding = run.next();
            // With no phone bound, the drawer item opens PhoneBindingActivity.
            assertTrue(binding instanceof PhoneBindingActivity);
            typePhoneAndCode(run, binding, "13605960004");
            run.tap("绑定");

            AppRun.waitFor(binding::isFinishing, 10_000);
            // The server now holds the new phone for user 100004.
            assertEquals("13605960004", Mine.user(run, 100004).mobile);
            assertTrue(AccountManager.getInstance(run.app).isBindMobile());
            run.back();
            run.tap("绑定手机");
            // Once a phone is bound, the same item opens BindPhoneActivity, the change-phone
            // screen.
            assertTrue(run.next() instanceof BindPhoneActivity);
        }
    }

    @Test
    public void changeBoundPhone() throws Exception {
        try (AppRun run = Mine.run()) {
            run.signIn("13905910001");
            Activity change = Mine.open(run, new Intent(run.app, BindPhoneActivity.class));
            typePhoneAndCode(run, change, "13905910009");
            run.tap("绑定");

            AppRun.waitFor(change::isFinishing, 10_000);
            // The server record's mobile is replaced by the new phone.
            assertEquals("13905910009", Mine.user(run, 100001).mobile);
        }
    }

    @Test
    public void loginChecksThePhoneFirst() throws Exception {
        try (AppRun run = Mine.run()) {
            Activity login = Mine.open(run, new Intent(run.app, LoginActivity.class));
            run.tap("获取验证码");
            // With an empty phone field, asking for a code only shows the phone toast.
            assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

            EditText phone = login.findViewById(R.id.et_phone);
            phone.setText("1390591");
            run.tap("获取验证码");
            // A seven-digit number gets no code from the server.
            assertNull(run.server.smsCode("1390591"));
            ((EditText) login.findViewById(R.id.et_yzm)).setText("123456");
            AppRun.tap(login.findViewById(R.id.checkBox));
            // A code is typed and the box is checked, but the login tap still fails the phone
            // check with the same toast.
            AppRun.tap(login.findViewById(R.id.btn_login));
            assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

            phone.setText("");
            // Clearing the phone disables login again, and no account was ever signed in.
            assertFalse(login.findViewById(R.id.btn_login).isEnabled());
            assertFalse(AccountManager.getInstance(run.app).isLogin());
        }
    }
}
