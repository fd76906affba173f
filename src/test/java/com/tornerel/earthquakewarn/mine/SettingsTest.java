/*
 * Exercises the settings screen and the pages it leads to against the stub server in AppRun. Each
 * test opens an activity with Mine.open, taps views by their visible text, and then checks the
 * next started activity, a toast, the Setting store, or what the server's Store recorded. Server
 * data (versions, instructions, feedbacks, cities, drill warnings) is both seeded and inspected
 * through run.server.store(). That way the assertions show the app actually sent its request, not
 * only that the screen changed. Tests that need an account call run.signIn first; the rest run
 * signed out.
 */
package com.tornerel.earthquakewarn.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tornerel.earthquakewarn.AppRun;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.common.mvp.view.activity.PickCityActivity;
import com.tornerel.earthquakewarn.common.mvp.view.activity.WebActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.FeedbackActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.FocusCityActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.InstructionsListActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.MineActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/**
 * The settings screen (version, share, feedback, texts, push, log out), feedback, the followed city,
 * the instructions and the warning test.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void versionCheckFindsTheNewerVersion() throws Exception {
        try (AppRun run = Mine.run()) {
            // A version record with versionCode 4 and name 1.3.0 is put in the store. The screen
            // starts at v1.2.0, so the check must report 1.3.0 as newer.
            Store.Version newer = new Store.Version();
            newer.type = 8;
            newer.versionCode = 4;
            newer.versionName = "1.3.0";
            newer.versionMemo = "新版本";
            run.server.store().versions.add(newer);
            Activity settings = Mine.open(run, new Intent(run.app, MineActivity.class));
            TextView version = settings.findViewById(R.id.tv_version);
            assertEquals("v1.2.0", version.getText().toString());

            run.tap("版本检查");
            // The memo is awaited first because the check goes to the server. Once it shows, the
            // dialog text and the version label have both been updated.
            AppRun.waitFor(() -> run.shows("新版本"), 10_000);
            assertTrue(run.shows("发现新版本 1.3.0"));
            assertEquals("发现新版本 1.3.0", version.getText().toString());
        }
    }

    @Test
    public void shareFeedbackTextsAndRecord() throws Exception {
        try (AppRun run = Mine.run()) {
            Mine.open(run, new Intent(run.app, MineActivity.class));
            run.tap("分享应用");
            // With no target app installed in the test environment, sharing ends at this toast and
            // starts nothing.
            assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
            run.tap("意见反馈");
            assertEquals(FeedbackActivity.class.getName(), Mine.started(run));
            run.tap("ICP备案查询");
            Intent record = shadowOf(run.app).getNextStartedActivity();
            // The record query opens in WebActivity, with the registry page's address passed in
            // the P_URL extra.
            assertEquals("https://beian.miit.gov.cn/#/Integrated/recordQuery", record.getStringExtra(WebActivity.P_URL));

            run.tap("服务协议");
            // Each text opens one more window over the settings screen: 2 after the agreement,
            // then 3 after the privacy policy, stacked on the first.
            AppRun.waitFor(() -> run.windows().size() == 2, 10_000);
            run.tap("隐私政策");
            AppRun.waitFor(() -> run.windows().size() == 3, 10_000);
        }
    }

    @Test
    public void pushChoiceIsKept() throws Exception {
        try (AppRun run = Mine.run()) {
            Mine.open(run, new Intent(run.app, MineActivity.class));
            run.tap("自启动推送");
            // The push dialog stores its answer either way: agreeing sets isPush true, and the
            // second round with 不同意 clears it again.
            run.tap("同意");
            assertTrue(Setting.isPush(run.app));
            run.tap("自启动推送");
            run.tap("不同意");
            assertFalse(Setting.isPush(run.app));
        }
    }

    @Test
    public void logOut() throws Exception {
        try (AppRun run = Mine.run()) {
            run.signIn("13905910001");
            Activity settings = Mine.open(run, new Intent(run.app, MineActivity.class));
            View logout = settings.findViewById(R.id.btn_logout);
            assertEquals(View.VISIBLE, logout.getVisibility());
            run.tap("退出登录");
            // Logging out clears the login state and the stored account, and hides the logout
            // button on the screen that is still open.
            assertFalse(AccountManager.getInstance(run.app).isLogin());
            assertEquals("", Setting.getAccount(run.app));
            assertEquals(View.GONE, logout.getVisibility());
        }
    }

    @Test
    public void feedbackWithAPhotoIsStored() throws Exception {
        try (AppRun run = Mine.run()) {
            run.signIn("13905910001");
            // A real 400×300 JPEG at quality 90 is written to the app's files directory, so the
            // gallery provider has a file to hand back.
            AppRun.Gallery.picture = new File(run.app.getFilesDir(), "quake.jpg");
            try (FileOutputStream out = new FileOutputStream(AppRun.Gallery.picture)) {
                Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            Robolectric.setupContentProvider(AppRun.Gallery.class, "gallery");
            FeedbackActivity feedback = (FeedbackActivity) Mine.open(run, new Intent(run.app, FeedbackActivity.class));
            // a moment passes before the user picks (the gallery takes no taps closer than 0.6 s)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AppRun.tap(feedback.findViewById(R.id.iv_add_pic));
            // The app first explains the access it needs; 去设置 moves on to the permission request
            // itself.
            run.tap("去设置");
            // the user allows the camera and storage; reading pictures was allowed before
            shadowOf(run.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
            // Polls the activities started for a result. A permission request is answered with a
            // grant and returns null, so polling goes on. The first intent with no component, the
            // implicit gallery pick, ends the wait.
            Intent pick = AppRun.waitFor(() -> {
                ShadowActivity.IntentForResult next = shadowOf(feedback).getNextStartedActivityForResult();
                if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
                    run.answerPermissions(feedback, true);
                    return null;
                }
                // the gallery is another app's screen
                return next == null || next.intent.getComponent() != null ? null : next.intent;
            }, 10_000);
            // The picked image is returned as a gallery result would be; the screen then adds its
            // path, which is awaited before the form is filled.
            shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/images/1")));
            AppRun.waitFor(() -> !feedback.getPhotoPaths().isEmpty(), 10_000);

            // Choosing this category is what the server later stores as type 2.
            run.tap("意见建议");
            ((EditText) feedback.findViewById(R.id.ed_feedback_info)).setText("希望增加台风预警");
            ((EditText) feedback.findViewById(R.id.ed_phone)).setText("13905910001");
            run.tap("提交");

            AppRun.waitFor(feedback::isFinishing, 10_000);
            Store.Feedback stored = run.server.store().feedbacks.get(0);
            assertEquals("希望增加台风预警", stored.feedbackContent);
            assertEquals(2, stored.type);
            assertEquals("13905910001", stored.tel);
            assertEquals(100001, stored.userId);
            // The stored picture is a URL on the stub server, so the photo was uploaded rather
            // than sent as a local path.
            assertTrue(stored.picture.startsWith(run.server.getBaseUrl()));
        }
    }

    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        try (AppRun run = Mine.run()) {
            Activity feedback = Mine.open(run, new Intent(run.app, FeedbackActivity.class));
            run.tap("提交");
            // With no text the form stops at the toast: the screen stays open and the store
            // receives no feedback.
            assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
            assertFalse(feedback.isFinishing());
            assertTrue(run.server.store().feedbacks.isEmpty());
        }
    }

    @Test
    public void followedCityIsChosenAndShown() throws Exception {
        try (AppRun run = Mine.run()) {
            run.signIn("13905910001");
            Activity focus = Mine.open(run, new Intent(run.app, FocusCityActivity.class));
            // The add entry is awaited because it appears only once the followed-city list has
            // loaded.
            AppRun.waitFor(() -> run.shows("＋ 添加关注城市"), 10_000);
            run.tap("＋ 添加关注城市");
            // The permission is granted before the city picker opens; run.next then returns that
            // picker.
            run.answerPermissions(focus, true);
            Activity pick = run.next();
            assertTrue(pick instanceof PickCityActivity);
            AppRun.waitFor(() -> run.shows("厦门"), 10_000);
            run.tap("厦门");
            AppRun.waitFor(pick::isFinishing, 10_000);
            // Going back from the picker returns to the followed-city screen, whose first slot
            // should then show the choice.
            run.back();

            TextView city = focus.findViewById(R.id.tv_attention_city_one);
            AppRun.waitFor(() -> "厦门".contentEquals(city.getText()), 10_000);
            assertEquals("厦门", Setting.getAttentionCityEntity(run.app).getName());
            Store.City followed = run.server.store().cities.get(0);
            assertEquals("厦门", followed.name);
            // The server keeps the city under the signed-in user's id with a u prefix, so 100001
            // becomes u100001.
            assertEquals("u100001", followed.owner);
        }
    }

    @Test
    public void instructionsListOpensTheChosenOne() throws Exception {
        try (AppRun run = Mine.run()) {
            Mine.open(run, new Intent(run.app, InstructionsListActivity.class));
            AppRun.waitFor(() -> run.shows("参加模拟演练的步骤"), 10_000);
            assertTrue(run.shows("地震预警App使用说明"));
            run.tap("夜间免打扰功能说明");
            Intent detail = shadowOf(run.app).getNextStartedActivity();
            // The detail page is addressed by the instruction's id, found here by its title in the
            // stub store. If several instructions share the title the last one wins, and 0 remains
            // if none matches.
            long id = 0;
            for (Store.Instruction instruction : run.server.store().instructions) {
                if (instruction.instructionTitle.equals("夜间免打扰功能说明")) {
                    id = instruction.id;
                }
            }
            // The expected URL is the instruction detail endpoint with that id appended as the id
            // query parameter.
            assertEquals("http://api.example/earthquake-app/api/instruction/gotoInstructionsDetail.json?id=" + id,
                    detail.getStringExtra(WebActivity.P_URL));
        }
    }

    @Test
    public void instructionWithoutAPictureIsListed() throws Exception {
        try (AppRun run = Mine.run()) {
            Store.Instruction bare = new Store.Instruction();
            bare.instructionTitle = "预警声音说明";
            // An empty picture URL must neither keep this entry out of the list nor stop the
            // entries around it from showing.
            bare.instructionPicUrl = "";
            bare.createTime = System.currentTimeMillis();
            run.server.store().instructions.add(bare);
            Mine.open(run, new Intent(run.app, InstructionsListActivity.class));
            AppRun.waitFor(() -> run.shows("预警声音说明"), 10_000);
            assertTrue(run.shows("参加模拟演练的步骤"));
        }
    }

    @Test
    public void warningTestAsksTheServerToSendADrill() throws Exception {
        try (AppRun run = Mine.run(true)) {
            Mine.open(run, new Intent(run.app, InstructionsListActivity.class));
            // The first 预警测试 tap opens a confirming dialog, which is the second window. The second
            // tap, on its button of the same text, makes the server queue a drill warning.
            run.tap("预警测试");
            AppRun.waitFor(() -> run.windows().size() == 2, 10_000);
            run.tap("预警测试");
            AppRun.waitFor(() -> !run.server.store().drillWarnings.isEmpty(), 10_000);
            // Drill warnings are sent on topics with the drill_sb_ prefix, the same form the MQTT
            // drill test subscribes to.
            assertTrue(run.server.store().drillWarnings.values().iterator().next().topic.startsWith("drill_sb_"));
        }
    }
}
