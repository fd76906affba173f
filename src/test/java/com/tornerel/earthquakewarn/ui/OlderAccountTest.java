/*
 * Drives the older app's account screens through AppRun against a test server, then checks what
 * the screens show and what the server stored. Each test opens its own AppRun in
 * try-with-resources. Screens are started with run.start and the next one is picked up with
 * run.next after a tap. Server state is read back through account(), which reads the older API's
 * accounts, and user(), which reads the store's users; the two are separate records keyed by
 * userId. signIn, personalCentre and personalSettings build on each other to reach deeper screens
 * signed in. waitForToast and AppRun.waitFor poll with a 10 s limit, because server answers arrive
 * asynchronously.
 */
package com.tornerel.earthquakewarn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tornerel.earthquakewarn.AppRun;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.config.AppContext;
import com.tornerel.earthquakewarn.ui.activity.AccountBindActivity;
import com.tornerel.earthquakewarn.ui.activity.LoginActivity;
import com.tornerel.earthquakewarn.ui.activity.MainActivity;
import com.tornerel.earthquakewarn.ui.activity.MyHelpActivity;
import com.tornerel.earthquakewarn.ui.activity.PersonalInfoActivity;
import com.tornerel.earthquakewarn.ui.activity.PersonalSetActivity;
import com.tornerel.earthquakewarn.ui.activity.RegisterActivity;
import com.tornerel.earthquakewarn.ui.activity.ResetPasswordActivity;
import com.tornerel.earthquakewarn.util.EncryptUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import stubserver.OlderApi;
import stubserver.Store;

/**
 * The older app's account screens (ui/activity Login, Register, ForgetPwd, ResetPassword, PersonalInfo,
 * PersonalSet, AccountBind; the share, feedback and info popups), driven as a user drives them against the
 * server stand-in; then the input rules of login, register and reset.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderAccountTest {

    /** Seeded user 100001 (福州林先生), password 123456. */
    private static final String PHONE = "13905910001";

    @Test
    public void versionCheckSaysUpToDateThenOffersTheNewVersionAndDownloadsIt() throws Exception {
        // The run is opened in try-with-resources, so it is closed even when an assertion fails.
        try (AppRun run = new AppRun(false)) {
            run.start(new Intent(run.app, PersonalSetActivity.class));
            run.tap("版本检查");
            // At this point no newer version is stored on the server, so the check answers with
            // the up-to-date toast.
            waitForToast("已经是最新版本！");

            // The version record is added only after the first check, so the same server first
            // answers "up to date" and then offers this record.
            Store.Version newer = new Store.Version();
            newer.type = 8;
            newer.versionCode = 4;
            newer.versionName = "1.3.0";
            // any file the server serves stands for the package
            newer.versionUrl = run.server.getBaseUrl() + "upload/head-1.png";
            run.server.store().versions.add(newer);
            // Starting the home screen is what brings up the new-version dialog here; the test
            // waits up to 10 s for its title.
            run.start(new Intent(run.app, MainActivity.class));
            AppRun.waitFor(() -> run.shows("检查到新版本"), 10_000);
            run.tap("确定");
            // After the dialog is confirmed, the run's services are started and the test waits for
            // the next activity the app launches, which is the installer intent.
            run.startServices();
            Intent install = AppRun.waitFor(() -> shadowOf(run.app).getNextStartedActivity(), 10_000);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            // The launch must be a view intent typed as an Android package archive, so the
            // downloaded file is handed to the package installer.
            assertEquals("application/vnd.android.package-archive", install.getType());
        }
    }

    @Test
    public void personalCentreShowsTheUserAndTurnsVolunteeringOn() throws Exception {
        try (AppRun run = new AppRun(false)) {
            signIn(run, PHONE, "123456");
            Activity home = run.start(new Intent(run.app, MainActivity.class));
            // Once signed in, the person button on the home screen opens the personal centre
            // instead of the login screen.
            AppRun.tap(home.findViewById(R.id.ibPerson));
            Activity centre = run.next();
            assertTrue(centre instanceof PersonalInfoActivity);
            AppRun.waitFor(() -> run.shows("福州林先生"), 10_000);

            AppRun.tap(centre.findViewById(R.id.tgbtn_volunteers));
            // The server's account record is polled until isVolunteer is 1; only then are the
            // toast and the badge checked.
            AppRun.waitFor(() -> account(run, 100001).isVolunteer == 1, 10_000);
            waitForToast("操作成功");
            assertTrue(centre.findViewById(R.id.iv_badge_checked).isShown());
        }
    }

    @Test
    public void myRescueRecordsListTheRequestsTheUserHelpsWith() throws Exception {
        try (AppRun run = new AppRun(false)) {
            signIn(run, PHONE, "123456");
            // 我的 → 我的救援 from the older home, the device in Zhangzhou: the request in 永春县 is 110.81 km off
            run.moveTo(24.51, 117.65, "福建省", "漳州市", "芗城区");
            AppRun.tap(run.olderHome().findViewById(R.id.ibPerson));
            // The rescue records button sits on the personal centre, which run.next picks up after
            // the person tap.
            AppRun.tap(run.next().findViewById(R.id.btn_my_help));
            assertTrue(run.next() instanceof MyHelpActivity);
            AppRun.waitFor(() -> run.shows("永春县五里街镇停水，小区里有婴儿和老人，请求支援饮用水。"), 10_000);
            assertTrue(run.shows("110.81"));
        }
    }

    @Test
    public void editingTheProfileSavesWhatTheUserChanged() throws Exception {
        try (AppRun run = new AppRun(false)) {
            Activity settings = personalSettings(run);
            // The edit button switches the settings screen into edit mode, where the nickname
            // field can be typed into.
            AppRun.tap(settings.findViewById(R.id.btn_edit));
            type(settings, R.id.et_my_nick, "林老师");
            AppRun.tap(settings.findViewById(R.id.btn_edit_ok));
            waitForToast("操作成功");
            // The nickname lands in the store's user record, while the occupation is read from the
            // older API's account. Its unchanged value shows that saving keeps the fields the user
            // did not touch.
            assertEquals("林老师", user(run, 100001).userName);
            assertEquals("教师", account(run, 100001).occupationName);
            // After saving, the edit button is visible again, meaning the screen has left edit
            // mode.
            assertTrue(settings.findViewById(R.id.btn_edit).isShown());

            AppRun.tap(settings.findViewById(R.id.btn_edit));
            // Tapping the profession field opens a list of choices, and run.tap picks one by its
            // text.
            AppRun.tap(settings.findViewById(R.id.et_profess));
            run.tap("医生");
            AppRun.tap(settings.findViewById(R.id.btn_edit_ok));
            AppRun.waitFor(() -> "医生".equals(account(run, 100001).occupationName), 10_000);
            // The chosen occupation is stored both as a name and as a numeric code; this choice
            // stores code 5.
            assertEquals(Integer.valueOf(5), account(run, 100001).occupation);
        }
    }

    @Test
    public void aNewPhotoBecomesTheAvatar() throws Exception {
        try (AppRun run = new AppRun(false)) {
            Activity settings = personalSettings(run);
            // The old avatar path is kept so the wait below can detect any change on the server.
            String before = user(run, 100001).headPortrait;
            AppRun.tap(settings.findViewById(R.id.iv_my_head));
            Activity picker = run.next();
            run.tap("拍照");
            // the camera (another app) writes the photo where it was asked to, then answers
            Intent camera = shadowOf(picker).getNextStartedActivityForResult().intent;
            Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (FileOutputStream out = new FileOutputStream(output.getPath())) {
                // These four bytes are the JPEG start-of-image and end-of-image markers.
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            }
            // Feeding RESULT_OK for the camera request back to the picker makes it finish with a
            // result of its own.
            shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, null);
            assertTrue(picker.isFinishing());
            // The picker's result code and intent are handed to the settings screen as the answer
            // to its request, the way Android would return them.
            shadowOf(settings).receiveResult(new Intent(settings, picker.getClass()), shadowOf(picker).getResultCode(),
                    shadowOf(picker).getResultIntent());
            // The upload is asynchronous, so the test waits until the server's avatar path differs
            // from the one saved before.
            AppRun.waitFor(() -> !before.equals(user(run, 100001).headPortrait), 10_000);
            assertTrue(user(run, 100001).headPortrait.endsWith(".jpg"));
        }
    }

    @Test
    public void theNoticeSwitchIsKeptInTheSettings() throws Exception {
        try (AppRun run = new AppRun(false)) {
            Activity settings = run.start(new Intent(run.app, PersonalSetActivity.class));
            // Each tap writes the switch state to AppContext right away. The first tap writes
            // "off" and the second writes "on", and both are read back without waiting.
            AppRun.tap(settings.findViewById(R.id.tgbtn_notice));
            assertEquals("off", AppContext.getInstance().getProperty("sys.notice"));
            AppRun.tap(settings.findViewById(R.id.tgbtn_notice));
            assertEquals("on", AppContext.getInstance().getProperty("sys.notice"));
        }
    }

    @Test
    public void theDrillSwitchAnnouncesDrillModeAndKeepsIt() throws Exception {
        try (AppRun run = new AppRun(false)) {
            Activity settings = run.start(new Intent(run.app, PersonalSetActivity.class));
            AppRun.tap(settings.findViewById(R.id.tgbtn_drill));
            assertEquals("on", AppContext.getInstance().getProperty("sys.drill"));
            // The most recent broadcast must be the drill announcement, with the drill-mode extra
            // set to true.
            List<Intent> sent = shadowOf(run.app).getBroadcastIntents();
            Intent drill = sent.get(sent.size() - 1);
            assertEquals("tornerel.android.earthquakewarn.DRILL", drill.getAction());
            assertTrue(drill.getBooleanExtra("tornerel.android.earthquakewarn.Drill_Mode", false));
        }
    }

    @Test
    public void privacyAndAboutUsShowTheServersPages() throws Exception {
        try (AppRun run = new AppRun(false)) {
            run.start(new Intent(run.app, PersonalSetActivity.class));
            run.tap("隐私声明");
            // The WebView is looked up in the topmost window, the popup that 隐私声明 opens, rather
            // than in the settings screen.
            WebView page = (WebView) inFront(run, R.id.myWebView);
            // the page takes the popup's 300dp less its margins
            assertTrue(page.getMeasuredWidth() >= 270 * page.getResources().getDisplayMetrics().density);
            // The page's URL is built from the older API's base URL plus a fixed path; 关于我们 loads
            // the other path into the same kind of popup.
            assertEquals(run.server.getOlderBaseUrl() + "/common/yinsi.json", shadowOf(page).getLastLoadedUrl());
            run.tap("关于我们");
            assertEquals(run.server.getOlderBaseUrl() + "/common/aboutUs.json",
                    shadowOf((WebView) inFront(run, R.id.myWebView)).getLastLoadedUrl());
        }
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        try (AppRun run = new AppRun(false)) {
            personalSettings(run);
            run.tap("意见反馈");
            EditText content = (EditText) inFront(run, R.id.et_content);
            // the popup keeps its width: the hint fits on a line
            assertTrue(content.getWidth() - content.getTotalPaddingLeft() - content.getTotalPaddingRight()
                    >= content.getPaint().measureText(content.getHint().toString()));
            content.setText("希望增加台风预警");
            run.tap("提交");
            waitForToast("操作成功");
            // The newest feedback record is the last one in the server's list.
            Store.Feedback feedback = run.server.store().feedbacks.get(run.server.store().feedbacks.size() - 1);
            assertEquals("希望增加台风预警", feedback.feedbackContent);
            // The feedback is stored against the signed-in user, 100001.
            assertEquals(100001, feedback.userId);
            // After the submission the popup is gone, so its submit button is no longer shown.
            assertFalse(run.shows("提交"));
        }
    }

    @Test
    public void loggingOutForgetsTheUserAndGoesHome() throws Exception {
        try (AppRun run = new AppRun(false)) {
            Activity settings = personalSettings(run);
            run.tap("退出登录");
            // Logging out asks for confirmation first; only after 确定 is the token cleared.
            run.tap("确定");
            assertNull(AppContext.getInstance().getProperty("user.token"));
            assertTrue(settings.isFinishing());
            // Logging out finishes the settings screen and opens the home screen, where the person
            // button leads to the login screen again.
            Activity home = run.next();
            assertTrue(home instanceof MainActivity);
            AppRun.tap(home.findViewById(R.id.ibPerson));
            assertTrue(run.next() instanceof LoginActivity);
        }
    }

    @Test
    public void weChatAccountIsBoundToTheSignedInUser() throws Exception {
        try (AppRun run = new AppRun(false)) {
            Activity settings = personalSettings(run);
            run.tap("账号绑定");
            assertTrue(run.next() instanceof AccountBindActivity);
            run.tap("微信");
            // WeChat is not installed under test, so the tap only toasts. The login answer is then
            // posted by hand.
            waitForToast("请先安装微信");
            // issueWechatCode gives the server a code tied to the open id "wx-open-bind", and
            // weChatAnswers delivers that code as WeChat's reply.
            weChatAnswers(run.server.issueWechatCode("wx-open-bind"));
            waitForToast("登录成功");
            // While signed in, the open id is bound to the existing user 100001 rather than
            // creating a new user.
            assertEquals("wx-open-bind", user(run, 100001).wxOpenId);

            // opened again, the screen shows the binding
            AppRun.tap(settings.findViewById(R.id.bangding));
            run.next();
            AppRun.waitFor(() -> run.shows("已绑定"), 10_000);
        }
    }

    @Test
    public void passwordLoginSignsInAndKeepsTheProfile() throws Exception {
        try (AppRun run = new AppRun(false)) {
            Activity login = signIn(run, PHONE, "123456");
            waitForToast("登录成功");
            // A successful login finishes the login screen with RESULT_OK, so whichever screen
            // opened it can go on.
            assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
            // The token saved in AppContext must equal the one the server issued for this account.
            assertEquals(account(run, 100001).token, AppContext.getInstance().getProperty("user.token"));
            // The user name is stored after the token, so the test waits for it separately.
            AppRun.waitFor(() -> "福州林先生".equals(AppContext.getInstance().getProperty("user.userName")), 10_000);
        }
    }

    @Test
    public void thirdPartyLoginSignsInAWeChatUser() throws Exception {
        try (AppRun run = new AppRun(false)) {
            Activity login = run.start(new Intent(run.app, LoginActivity.class));
            // The other two third-party buttons only toast that they are unavailable; WeChat alone
            // continues to the login answer.
            AppRun.tap(login.findViewById(R.id.ibQQ));
            waitForToast("QQ登录不可用");
            AppRun.tap(login.findViewById(R.id.ibWeibo));
            waitForToast("微博登录不可用");
            AppRun.tap(login.findViewById(R.id.ibWeixin));
            waitForToast("请先安装微信");
            weChatAnswers(run.server.issueWechatCode("wx-open-new"));
            waitForToast("登录成功");
            assertTrue(login.isFinishing());
            Store.User user = null;
            // The user created for the new open id is found by searching the store. If several
            // match, the last one wins, and if none exists, user stays null and the next line
            // fails.
            for (Store.User u : run.server.store().users) {
                if ("wx-open-new".equals(u.wxOpenId)) user = u;
            }
            assertEquals(account(run, user.userId).token, AppContext.getInstance().getProperty("user.token"));
        }
    }

    @Test
    public void registeringWithTheSmsCodeCreatesTheAccount() throws Exception {
        try (AppRun run = new AppRun(false)) {
            run.start(new Intent(run.app, LoginActivity.class));
            run.tap("没有账号？立即注册");
            Activity register = run.next();
            type(register, R.id.etUsername, "13600000001");
            run.tap("获取验证码");
            waitForToast("验证码已发送至13600000001");
            // The server keeps the code it sent for each number, and smsCode reads it back so the
            // test can type it.
            type(register, R.id.etAuthcode, run.server.smsCode("13600000001"));
            type(register, R.id.etPassword, "654321");
            AppRun.tap(register.findViewById(R.id.btnRegister));
            // A successful registration finishes the register screen, and the test waits for that
            // with a 10 s limit.
            AppRun.waitFor(register::isFinishing, 10_000);
            assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
            Store.User user = null;
            for (Store.User u : run.server.store().users) {
                if ("13600000001".equals(u.mobile)) user = u;
            }
            // The server keeps EncryptUtil.getMd5 of the typed password, not the typed text.
            assertEquals(EncryptUtil.getMd5("654321"), account(run, user.userId).password);
        }
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() throws Exception {
        try (AppRun run = new AppRun(false)) {
            run.start(new Intent(run.app, LoginActivity.class));
            run.tap("忘记密码？");
            Activity forget = run.next();
            type(forget, R.id.etUsername, PHONE);
            run.tap("获取验证码");
            waitForToast("验证码已发送至" + PHONE);
            type(forget, R.id.etAuthcode, run.server.smsCode(PHONE));
            run.tap("下一步");
            // A correct code moves the user from the forgotten-password screen to the reset
            // screen.
            Activity reset = run.next();
            type(reset, R.id.etPassword, "abcdef");
            type(reset, R.id.etRePassword, "abcdef");
            AppRun.tap(reset.findViewById(R.id.btnChangeConfirm));
            waitForToast("操作成功");
            assertEquals(EncryptUtil.getMd5("abcdef"), account(run, 100001).password);
            // After the reset, the app opens the home screen.
            assertTrue(run.next() instanceof MainActivity);
        }
    }

    @Test
    public void shareShowsFiveTappableButtonsAndOffersTheDownloadLinkBySms() throws Exception {
        try (AppRun run = new AppRun(false)) {
            Activity home = run.start(new Intent(run.app, MainActivity.class));
            // The button ids and the expected captions are parallel arrays in the same order.
            int[] buttons = {R.id.share_ibWeixin, R.id.share_ibQQ, R.id.share_ibCircle, R.id.share_ibWeibo, R.id.share_ibAddress};
            String[] captions = {"微信", "QQ", "朋友圈", "微博", "短信"};
            // 48 dp converted to pixels with the screen density serves as the minimum touch size
            // for each button.
            float finger = 48 * home.getResources().getDisplayMetrics().density;
            AppRun.tap(home.findViewById(R.id.ibShare));
            for (int i = 0; i < buttons.length; i++) {
                View button = inFront(run, buttons[i]);
                // Each caption is the second child of its button's parent.
                TextView caption = (TextView) ((ViewGroup) button.getParent()).getChildAt(1);
                int[] at = new int[2];
                // The caption's window position is needed to check that its right edge stays
                // inside the popup's root view.
                caption.getLocationInWindow(at);
                assertEquals(captions[i], caption.getText().toString());
                // a finger's size, and the caption whole inside the popup's window
                assertTrue(captions[i], button.getWidth() >= finger && button.getHeight() >= finger && caption.isShown()
                        && caption.getWidth() >= caption.getPaint().measureText(captions[i])
                        && at[0] + caption.getWidth() <= caption.getRootView().getWidth());
            }
            // Only the first four buttons toast; the share popup is opened again after each tap.
            String[] toasts = {"请先安装微信", "QQ分享不可用", "请先安装微信", "分享失败"};
            for (int i = 0; i < toasts.length; i++) {
                AppRun.tap(inFront(run, buttons[i]));
                waitForToast(toasts[i]);
                AppRun.tap(home.findViewById(R.id.ibShare));
            }
            AppRun.tap(inFront(run, R.id.share_ibAddress));
            // The fifth button starts an SMS intent, whose body ends with the download page's URL.
            Intent sms = shadowOf(run.app).getNextStartedActivity();
            assertEquals(Intent.ACTION_SENDTO, sms.getAction());
            assertTrue(sms.getStringExtra("sms_body").endsWith(run.server.getOlderBaseUrl() + "/common/down.htm"));
        }
    }

    @Test
    public void theSessionOpensThePersonalCentreOnlyOnceSignedIn() throws Exception {
        try (AppRun run = new AppRun(false)) {
            Activity home = run.start(new Intent(run.app, MainActivity.class));
            AppRun.tap(home.findViewById(R.id.ibPerson));
            // Before sign-in, the person button opens the login screen.
            Activity login = run.next();
            assertTrue(login instanceof LoginActivity);
            type(login, R.id.etUsername, PHONE);
            type(login, R.id.etPassword, "123456");
            AppRun.tap(login.findViewById(R.id.btnLogin));
            // Sign-in is done when AppContext holds the user id 100001; after that, the same
            // button opens the personal centre.
            AppRun.waitFor(() -> "100001".equals(AppContext.getInstance().getProperty("user.uid")), 10_000);
            AppRun.tap(home.findViewById(R.id.ibPerson));
            assertTrue(run.next() instanceof PersonalInfoActivity);
        }
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void loginChecksItsFieldsBeforeTheServerChecksTheAccount() throws Exception {
        try (AppRun run = new AppRun(false)) {
            Activity login = run.start(new Intent(run.app, LoginActivity.class));
            type(login, R.id.etUsername, PHONE);
            // With the password left empty, the toast appears synchronously, so it is read
            // directly without waiting.
            AppRun.tap(login.findViewById(R.id.btnLogin));
            assertEquals("请输入两次相同且不少于6位的密码", ShadowToast.getTextOfLatestToast());
            // A seven-digit number is refused on the screen as not being a phone number.
            type(login, R.id.etUsername, "1390591");
            type(login, R.id.etPassword, "123456");
            AppRun.tap(login.findViewById(R.id.btnLogin));
            assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
            // No token was issued for the account, showing that neither refused attempt reached
            // the server.
            assertNull(account(run, 100001).token);

            type(login, R.id.etUsername, PHONE);
            type(login, R.id.etPassword, "654321");
            AppRun.tap(login.findViewById(R.id.btnLogin));
            // A wrong password and an unknown number are rejected by the server, so the test waits
            // for those toasts.
            waitForToast("密码错误");
            type(login, R.id.etUsername, "13900000000");
            AppRun.tap(login.findViewById(R.id.btnLogin));
            waitForToast("用户不存在");
            // A failed login leaves the login screen open.
            assertFalse(login.isFinishing());
        }
    }

    @Test
    public void registerAndResetNeedTheRightCodeAndAProperPassword() throws Exception {
        try (AppRun run = new AppRun(false)) {
            Activity register = run.start(new Intent(run.app, RegisterActivity.class));
            type(register, R.id.etUsername, "13600000002");
            type(register, R.id.etPassword, "654321");
            type(register, R.id.etAuthcode, "1234");
            AppRun.tap(register.findViewById(R.id.btnRegister));
            // Registering before any code has been requested is refused on the screen, even though
            // a code was typed.
            assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
            run.tap("获取验证码");
            waitForToast("验证码已发送至13600000002");
            // Prefixing the real code with "x" makes it wrong, and the server answers that the
            // code is wrong.
            type(register, R.id.etAuthcode, "x" + run.server.smsCode("13600000002"));
            AppRun.tap(register.findViewById(R.id.btnRegister));
            waitForToast("验证码错误");

            // A fresh register screen tries the seeded number, which the server rejects as already
            // registered.
            register = run.start(new Intent(run.app, RegisterActivity.class));
            type(register, R.id.etUsername, PHONE);
            type(register, R.id.etPassword, "654321");
            run.tap("获取验证码");
            waitForToast("验证码已发送至" + PHONE);
            type(register, R.id.etAuthcode, run.server.smsCode(PHONE));
            AppRun.tap(register.findViewById(R.id.btnRegister));
            waitForToast("该手机号已注册");

            // The reset screen is started directly, with a number, a code the server never sent
            // and an extra value.
            Activity reset = run.start(new Intent(run.app, ResetPasswordActivity.class).putExtra("mobileNo", PHONE)
                    .putExtra("authCode", "000000").putExtra("enString", "unknown"));
            type(reset, R.id.etPassword, "abcdef");
            type(reset, R.id.etRePassword, "abcdeg");
            AppRun.tap(reset.findViewById(R.id.btnChangeConfirm));
            // Mismatched passwords get the same toast the login screen uses, and this check
            // happens before any request is sent.
            assertEquals("请输入两次相同且不少于6位的密码", ShadowToast.getTextOfLatestToast());
            type(reset, R.id.etPassword, "abcdeg");
            AppRun.tap(reset.findViewById(R.id.btnChangeConfirm));
            waitForToast("验证码错误");
            // Once the server rejects the code, the reset screen finishes anyway, and the stored
            // password remains the MD5 of the original 123456.
            assertTrue(reset.isFinishing());
            assertEquals(EncryptUtil.getMd5("123456"), account(run, 100001).password);
        }
    }

    // ---------------------------------------------------------------- steps

    /** The user signs in on the older login screen. */
    private static Activity signIn(AppRun run, String phone, String password) {
        // The user types the phone and password and taps login. Sign-in counts as done when
        // AppContext holds a user id. The login screen is returned so callers can check its result
        // or toasts.
        Activity login = run.start(new Intent(run.app, LoginActivity.class));
        type(login, R.id.etUsername, phone);
        type(login, R.id.etPassword, password);
        AppRun.tap(login.findViewById(R.id.btnLogin));
        AppRun.waitFor(() -> AppContext.getInstance().getProperty("user.uid") != null, 10_000);
        return login;
    }

    /** Signed in as user 100001, the personal centre with the profile loaded. */
    private static Activity personalCentre(AppRun run) {
        signIn(run, PHONE, "123456");
        // The centre is started directly rather than through the home screen, and it is ready once
        // the seeded user's name is shown.
        Activity centre = run.start(new Intent(run.app, PersonalInfoActivity.class));
        AppRun.waitFor(() -> run.shows("福州林先生"), 10_000);
        return centre;
    }

    /** The personal settings, opened from the personal centre with the user. */
    private static Activity personalSettings(AppRun run) {
        // The settings button on the personal centre opens the personal settings, which run.next
        // returns.
        AppRun.tap(personalCentre(run).findViewById(R.id.btn_person_set));
        return run.next();
    }

    /** WeChat's answer to the login request, as WXEntryActivity hands it on (WeChat is not installed here). */
    private static void weChatAnswers(String code) {
        // The response carries only the code. It is posted on EventBus's default bus under the
        // "wx_login_sucess" tag.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        EventBus.getDefault().post(resp, "wx_login_sucess");
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The view with the id in the topmost window that has it (a popup over its screen). */
    private static View inFront(AppRun run, int id) {
        // The windows are searched from the last one in the list back to the first, so a popup is
        // found before the screen beneath it.
        List<View> windows = run.windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = windows.get(i).findViewById(id);
            if (view != null) return view;
        }
        // The AssertionError names the id that no window contains.
        throw new AssertionError("no window shows " + id);
    }

    private static void waitForToast(String text) {
        // Only the most recent toast is compared, so a matching toast that a later one has
        // replaced is missed.
        AppRun.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10_000);
    }

    private static OlderApi.Account account(AppRun run, long userId) {
        // The account record comes from the older API, which holds tokens, passwords and volunteer
        // flags. It fails the test when no account has that id.
        for (OlderApi.Account a : run.server.older().accounts) if (a.userId == userId) return a;
        throw new AssertionError("no account " + userId);
    }

    private static Store.User user(AppRun run, long userId) {
        // The user record comes from the shared store, which holds names, avatars, mobiles and
        // WeChat open ids. It fails the test when no user has that id.
        for (Store.User u : run.server.store().users) if (u.userId == userId) return u;
        throw new AssertionError("no user " + userId);
    }
}
