/*
 * Robolectric tests that walk the older app's rescue hub and disaster-collection hub screen by
 * screen against the stub server held by AppRun. Every test opens its own AppRun in a
 * try-with-resources block, builds the home MainActivity, taps a tile and then follows the screens
 * the app starts. It feeds each screen's result back to its caller by hand, so helpers such as
 * open, signIn and attachPicture must run right after the tap that made the app start that screen.
 * The server's lists (helps, teams, reports, comments) are shared by the app and the test, which
 * reads them afterwards to check what was sent.
 */
package com.tornerel.earthquakewarn.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tornerel.earthquakewarn.AppRun;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.controller.BaiduMapController;
import com.tornerel.earthquakewarn.controller.LoginController;
import com.tornerel.earthquakewarn.ui.activity.DisasterCollectActivity;
import com.tornerel.earthquakewarn.ui.activity.LoginActivity;
import com.tornerel.earthquakewarn.ui.activity.MainActivity;
import com.tornerel.earthquakewarn.ui.activity.RescueActivity;
import com.tornerel.earthquakewarn.ui.activity.SelectPictureActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import stubserver.OlderApi;
import stubserver.Store;

/**
 * The older app's rescue and disaster-collection jobs as a user drives them from its home: the help
 * lists with going to help and resolving, asking for help with a picture and a recording, registering
 * a team, a help's detail with its comments and picture, the danger reports and reporting one; then the
 * rules their forms rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderRescueTest {

    /** The seeded user 100001 (password 123456). */
    private static final String MOBILE = "13905910001";

    /**
     * Waiting for the newest seeded request's text proves the first tab has loaded from the server
     * before the tabs are switched; the pager indexes are 0, 1 and 2 in tab order.
     */
    @Test
    public void rescueTileOpensTheHubWithItsThreeTabs() throws Exception {
        try (AppRun run = new AppRun(false)) {
            RescueActivity rescue = (RescueActivity) openFromHome(run, R.id.menu_2);
            String newest = run.server.older().helps.get(0).textMsg;
            AppRun.waitFor(() -> run.shows(newest), 10_000);
            run.tap("我要求救");
            assertEquals(1, rescue.viewPager.getCurrentItem());
            run.tap("救援队注册");
            assertEquals(2, rescue.viewPager.getCurrentItem());
            run.tap("求救信息");
            assertEquals(0, rescue.viewPager.getCurrentItem());
        }
    }

    /**
     * The server starts with four seeded requests; twelve more are added, so the newest tab holds
     * sixteen and pages them as ten, then six.
     */
    @Test
    public void helpListsPageAndTheUserGoesToHelpAndResolvesHisOwn() throws Exception {
        try (AppRun run = new AppRun(false)) {
            List<OlderApi.Help> helps = run.server.older().helps;
            for (int i = 0; i < 12; i++) {
                OlderApi.Help old = new OlderApi.Help();
                old.id = 900 + i;
                // These rows belong to user 100002, not to 100001, the user signIn logs in as.
                old.userId = 100002;
                old.textMsg = "旧求救" + i;
                // Each added request is one minute older than the one before it, all of them older
                // than seeded request 3: i = 0 is one minute older and i = 11 is twelve minutes
                // older. This puts them after the seeded four, in order 旧求救0 to 旧求救11.
                old.helpTime = helps.get(3).helpTime - (i + 1) * 60_000L;
                helps.add(old);
            }
            // the device is north of 华安县, the oldest seeded request nearest; 永春's and 同安's within a km of each other
            placeDevice(run, 117.53, 25.15);
            Activity rescue = openFromHome(run, R.id.menu_2);
            // The near list is pulled only once the app has a latitude, so its distances rest on
            // the placed fix and not on an empty position.
            AppRun.waitFor(() -> BaiduMapController.getInstance().getLat() != 0, 10_000);
            PullToRefreshListView near = rescue.findViewById(R.id.ptrlv_near);
            pull(near, false);
            // Position 1 is the first request row, because position 0 is the pull indicator.
            AppRun.waitFor(() -> helps.get(3).textMsg.equals(text(near.getRefreshableView(), 1)), 10_000);
            assertNearestFirst(near.getRefreshableView());

            run.tap("最新发布");
            PullToRefreshListView newest = rescue.findViewById(R.id.ptrlv_new);
            ListView list = newest.getRefreshableView();
            // The adapter counts two rows beyond the requests, so the first page of ten shows as
            // 12.
            AppRun.waitFor(() -> list.getAdapter().getCount() == 10 + 2, 10_000);
            assertEquals(helps.get(0).textMsg, text(list, 1));
            pull(newest, true);
            // Pulling up at the end loads the remaining six of the sixteen: 16 + 2 = 18.
            AppRun.waitFor(() -> list.getAdapter().getCount() == 16 + 2, 10_000);

            // signed out, "前往救援" asks for sign-in first
            AppRun.tap(row(list, helps.get(0).textMsg).findViewById(R.id.btn_operate));
            signIn(run, rescue);
            // After the login result the list is fetched afresh from the activity instead of
            // reusing the one held above.
            ListView signedIn = ((PullToRefreshListView) rescue.findViewById(R.id.ptrlv_new)).getRefreshableView();
            AppRun.waitFor(() -> signedIn.getAdapter().getCount() > 2, 10_000);
            TextView goHelp = row(signedIn, helps.get(0).textMsg).findViewById(R.id.btn_operate);
            assertEquals("前往救援", goHelp.getText().toString());
            AppRun.tap(goHelp);
            // The button text changes only once the server has answered, and the server then lists
            // 100001 as the only rescuer.
            AppRun.waitFor(() -> "已有救援".contentEquals(goHelp.getText()), 10_000);
            assertEquals(java.util.Collections.singletonList(100001L), helps.get(0).rescuers);

            // Request 1 is the signed-in user's own open request, so its button offers to resolve
            // it instead of going to help.
            TextView resolve = row(signedIn, helps.get(1).textMsg).findViewById(R.id.btn_operate);
            assertEquals("确认完成", resolve.getText().toString());
            AppRun.tap(resolve);
            AppRun.waitFor(() -> "已解决".contentEquals(resolve.getText()), 10_000);
            // Resolving stores state 1 on the server copy of the request.
            assertEquals(1, helps.get(1).state);
        }
    }

    @Test
    public void helpDetailShowsItsCommentsAndTakesANewOne() throws Exception {
        // The seeded request 1 has two comments, so a count of 2 means the detail's comment list
        // has loaded.
        try (AppRun run = new AppRun(false)) {
            OlderApi.Help help = run.server.older().helps.get(1);
            Activity rescue = openFromHome(run, R.id.menu_2);
            ListView list = ((PullToRefreshListView) rescue.findViewById(R.id.ptrlv_near)).getRefreshableView();
            AppRun.waitFor(() -> list.getAdapter().getCount() > 2, 10_000);
            row(list, help.textMsg).performClick();
            Activity detail = run.next();
            ListView comments = detail.findViewById(R.id.ptrlvList);
            AppRun.waitFor(() -> comments.getAdapter().getCount() == 2, 10_000);
            assertEquals("泉州志愿者小陈", ((TextView) detail.findViewById(R.id.tv_rescue_users)).getText().toString());

            // Signed out, the first tap only starts the login screen; the second tap, made after
            // signing in, opens the comment popup.
            AppRun.tap(detail.findViewById(R.id.btn_comment));
            signIn(run, detail);
            AppRun.tap(detail.findViewById(R.id.btn_comment));
            ((EditText) popup(run).findViewById(R.id.etComment)).setText("我也去帮忙");
            run.tap("发送");
            // The new comment shows as a third row only after the server has accepted it.
            AppRun.waitFor(() -> comments.getAdapter().getCount() == 3, 10_000);
            assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
            // The comment just sent is the last one in the server's list; it must carry the text,
            // the request's id and the signed-in user.
            OlderApi.HelpComment sent = run.server.older().helpComments.get(run.server.older().helpComments.size() - 1);
            assertEquals("我也去帮忙", sent.comment);
            assertEquals(help.id, sent.helpId);
            assertEquals(100001L, sent.userId);
        }
    }

    @Test
    public void helpPictureOpensInThePreview() throws Exception {
        try (AppRun run = new AppRun(false)) {
            OlderApi.Help help = run.server.older().helps.get(0);
            Activity rescue = openFromHome(run, R.id.menu_2);
            ListView list = ((PullToRefreshListView) rescue.findViewById(R.id.ptrlv_near)).getRefreshableView();
            AppRun.waitFor(() -> list.getAdapter().getCount() > 2, 10_000);
            row(list, help.textMsg).performClick();
            Activity detail = run.next();
            // Tapping the picture starts the preview screen, whose image is loaded after the
            // screen opens, hence the wait for a drawable.
            AppRun.tap(detail.findViewById(R.id.iv_pic));
            Activity preview = run.next();
            ImageView image = preview.findViewById(R.id.ivImage);
            AppRun.waitFor(() -> image.getDrawable() != null, 10_000);
        }
    }

    @Test
    public void askForHelpWithAPictureAndARecording() throws Exception {
        try (AppRun run = new AppRun(false)) {
            // This must come before recording, so the recorded clip reads as three seconds long.
            playsAnyClipForThreeSeconds();
            RescueActivity rescue = (RescueActivity) openFromHome(run, R.id.menu_2);
            run.tap("我要求救");
            File picture = picture(run, "need.png", 0);
            run.tap("添加图片");
            attachPicture(run, rescue, picture);
            // Each attached picture adds one child to llImages.
            assertEquals(1, ((LinearLayout) rescue.findViewById(R.id.llImages)).getChildCount());
            record(run);
            ((EditText) rescue.findViewById(R.id.etContent)).setText("楼道被杂物堵住，老人下不了楼");
            // Signed out, the first publish only starts login; the second one sends the request.
            run.tap("发布求救");
            signIn(run, rescue);
            run.tap("发布求救");
            List<OlderApi.Help> helps = run.server.older().helps;
            // Four seeded requests plus the new one make five, and the new one is last in the
            // list.
            AppRun.waitFor(() -> helps.size() == 5, 10_000);
            OlderApi.Help sent = helps.get(4);
            assertEquals("楼道被杂物堵住，老人下不了楼", sent.textMsg);
            assertEquals(100001L, sent.userId);
            // The upload is checked by downloading what the server stored at the picture path and
            // comparing it byte for byte with the file that was picked.
            assertArrayEquals(Files.readAllBytes(picture.toPath()), download(run, sent.pictures.get(0)));
            // the hub turns to the newest requests, the new one first
            AppRun.waitFor(() -> rescue.viewPager.getCurrentItem() == 0 && sent.textMsg.equals(
                    text(((PullToRefreshListView) rescue.findViewById(R.id.ptrlv_new)).getRefreshableView(), 1)), 10_000);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedPictureOpensInThePreview() throws Exception {
        try (AppRun run = new AppRun(false)) {
            RescueActivity rescue = (RescueActivity) openFromHome(run, R.id.menu_2);
            run.tap("我要求救");
            run.tap("添加图片");
            attachPicture(run, rescue, picture(run, "need.png", 0));
            AppRun.tap(rescue.findViewById(R.id.llImages).findViewById(R.id.ivImage));
            ImageView image = run.next().findViewById(R.id.ivImage);
            Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
            // The picked file is 32 by 32, so a width of 32 means the preview shows the picture at
            // full size.
            assertEquals(32, shown.getWidth());
            // Shade 0 fills every pixel with 0xcc3333 and the RGB image has no alpha, so the
            // decoded centre pixel reads 0xffcc3333.
            assertEquals(0xffcc3333, shown.getPixel(16, 16));
        }
    }

    @Test
    public void aPictureTheGalleryGivesNoPathForIsLeftOut() throws Exception {
        try (AppRun run = new AppRun(false)) {
            // AppRun.Gallery is given no picture, and it is registered as the provider for the
            // media authority. The content address picked below therefore resolves through it to
            // no file path.
            AppRun.Gallery.picture = null;
            Robolectric.setupContentProvider(AppRun.Gallery.class, "media");
            RescueActivity rescue = (RescueActivity) openFromHome(run, R.id.menu_2);
            run.tap("我要求救");
            run.tap("添加图片");
            attachPicture(run, rescue, Uri.parse("content://media/external/images/media/1"));
            // With no path to read, the app attaches nothing and llImages stays empty.
            assertEquals(0, ((LinearLayout) rescue.findViewById(R.id.llImages)).getChildCount());
        }
    }

    @Test
    public void recordPopupRecordsPlaysAndRecordsAgain() throws Exception {
        try (AppRun run = new AppRun(false)) {
            // Every clip the media player opens reports 3000 ms, which the attachment shows as
            // "3.0s ".
            playsAnyClipForThreeSeconds();
            RescueActivity rescue = (RescueActivity) openFromHome(run, R.id.menu_2);
            run.tap("我要求救");
            run.tap("录制语音");
            run.tap("开始录音");
            // The play control is not offered until a recording has been ended.
            assertFalse(run.shows("播放/暂停"));
            run.tap("结束录音");
            View play = popup(run).findViewById(R.id.ib_play);
            AppRun.tap(play);
            // Each tap on play toggles its background: the first starts playback and shows
            // btn_suspend, the second pauses and shows btn_play2.
            assertEquals(R.drawable.btn_suspend, shadowOf(play.getBackground()).getCreatedFromResId());
            AppRun.tap(play);
            assertEquals(R.drawable.btn_play2, shadowOf(play.getBackground()).getCreatedFromResId());
            // Recording again hides the play control until a new recording is ended.
            run.tap("重录");
            assertFalse(run.shows("播放/暂停"));
            run.tap("开始录音");
            run.tap("结束录音");
            run.tap("确定");
            LinearLayout attached = rescue.findViewById(R.id.llContent);
            // The 3000 ms duration is shown as "3.0s ", with a trailing space.
            assertEquals("3.0s ", ((TextView) attached.findViewById(R.id.tvAudioTime)).getText().toString());
        }
    }

    @Test
    public void attachedRecordingPlaysPausesAndIsRemoved() throws Exception {
        try (AppRun run = new AppRun(false)) {
            playsAnyClipForThreeSeconds();
            List<MediaPlayer> players = new ArrayList<>();
            // Every MediaPlayer created from here on is collected, so the attached clip's player
            // can be found after recording.
            ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
            RescueActivity rescue = (RescueActivity) openFromHome(run, R.id.menu_2);
            run.tap("我要求救");
            record(run);
            // The last player created while recording belongs to the attached clip.
            MediaPlayer clip = players.get(players.size() - 1);
            TextView time = rescue.findViewById(R.id.tvAudioTime);
            AppRun.tap(time);
            // Playback is known to have started once the time label moves off its initial "3.0s ".
            AppRun.waitFor(() -> !"3.0s ".contentEquals(time.getText()), 10_000);
            AppRun.tap(time);
            String paused = time.getText().toString();
            // After the second tap pauses the clip, time is let pass; an unchanged label shows
            // that playback stopped.
            settle();
            assertEquals(paused, time.getText().toString());
            run.tap("录制语音");
            // A second recording is refused while one is attached.
            assertEquals("只能添加一个音频", ShadowToast.getTextOfLatestToast());
            AppRun.tap(rescue.findViewById(R.id.llContent).findViewById(R.id.ibDelete));
            assertEquals(null, rescue.findViewById(R.id.tvAudioTime));
            // Deleting the attachment removes its view and releases its player, which the shadow
            // reports as END.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(clip).getState());
            run.tap("录制语音");
            // With the clip gone, the record popup opens again.
            assertTrue(run.shows("开始录音"));
        }
    }

    @Test
    public void teamRegistersWithItsAreaAndLogo() throws Exception {
        try (AppRun run = new AppRun(false)) {
            RescueActivity rescue = (RescueActivity) openFromHome(run, R.id.menu_2);
            run.tap("救援队注册");
            ((EditText) rescue.findViewById(R.id.et_team_name)).setText("鼓楼山地救援队");
            ((EditText) rescue.findViewById(R.id.et_contact_person)).setText("林队长");
            ((EditText) rescue.findViewById(R.id.et_contact_type)).setText("13905910001");
            ((EditText) rescue.findViewById(R.id.et_person_num)).setText("20");
            ((EditText) rescue.findViewById(R.id.et_introduce)).setText("山地搜救");
            // Tapping the address field opens an area picker; saving it fills the field with the
            // area picked.
            AppRun.tap(rescue.findViewById(R.id.et_address));
            run.tap("保存");
            String area = ((EditText) rescue.findViewById(R.id.et_address)).getText().toString();
            assertFalse(area.isEmpty());
            File logo = picture(run, "logo.png", 0);
            run.tap("添加队徽");
            attachPicture(run, rescue, logo);
            // The confirm tap follows the logo picker's result, before the form is submitted.
            run.tap("确定");
            // Signed out, the first submit only starts login; the second one sends the team.
            run.tap("提交");
            signIn(run, rescue);
            run.tap("提交");
            List<OlderApi.RescueTeam> teams = run.server.older().teams;
            // Three seeded teams plus the new one make four.
            AppRun.waitFor(() -> teams.size() == 4, 10_000);
            OlderApi.RescueTeam team = teams.get(3);
            assertEquals("鼓楼山地救援队", team.teamName);
            assertEquals("20", team.teamNum);
            assertEquals(100001L, team.userId);
            // The area text shown starts with the province name sent, and a city code is sent with
            // it.
            assertTrue(area.startsWith(team.provName));
            assertNotNull(team.cityCode);
            assertArrayEquals(Files.readAllBytes(logo.toPath()), download(run, team.logo));
            // the reply reaches the screen after the server has stored the team
            AppRun.waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        }
    }

    @Test
    public void collectTileOpensTheHubWithItsTwoTabs() throws Exception {
        try (AppRun run = new AppRun(false)) {
            DisasterCollectActivity collect = (DisasterCollectActivity) openFromHome(run, R.id.menu_3);
            // Seeded report 1 is the newest, so its text appearing means the first tab has loaded.
            String newest = run.server.store().reports.get(1).textMsg;
            AppRun.waitFor(() -> run.shows(newest), 10_000);
            // The second tab is reached through its tag view tvTag2, and the first through its
            // label.
            AppRun.tap(collect.findViewById(R.id.tvTag2));
            assertEquals(1, collect.viewPager.getCurrentItem());
            run.tap("查看灾情");
            assertEquals(0, collect.viewPager.getCurrentItem());
        }
    }

    @Test
    public void dangerReportsListNearestFirstAndNewestByPages() throws Exception {
        // Six reports are seeded; eight more are added, so the newest tab pages fourteen as ten,
        // then four.
        try (AppRun run = new AppRun(false)) {
            List<Store.DangerReport> reports = run.server.store().reports;
            for (int i = 0; i < 8; i++) {
                Store.DangerReport old = new Store.DangerReport();
                old.id = 900 + i;
                old.userId = 100002;
                old.textMsg = "旧灾情" + i;
                // Each added report is one minute older than the one before it, all of them older
                // than seeded report 4, so 旧灾情7 is the oldest of all.
                old.createTime = reports.get(4).createTime - (i + 1) * 60_000L;
                reports.add(old);
            }
            // the device is west of 屏南县, the report of 6000 minutes ago nearest; 同安's and 华安's within a km of each other
            placeDevice(run, 118.94, 26.91);
            Activity collect = openFromHome(run, R.id.menu_3);
            // The near list is pulled only after the app has a latitude, so the distances it shows
            // rest on the placed fix.
            AppRun.waitFor(() -> BaiduMapController.getInstance().getLat() != 0, 10_000);
            PullToRefreshListView near = collect.findViewById(R.id.ptrlv_near);
            pull(near, false);
            AppRun.waitFor(() -> reports.get(5).textMsg.equals(text(near.getRefreshableView(), 1)), 10_000);
            assertNearestFirst(near.getRefreshableView());

            run.tap("最新发布");
            ListView list = ((PullToRefreshListView) collect.findViewById(R.id.ptrlv_new)).getRefreshableView();
            // Ten reports plus the two extra rows give 12.
            AppRun.waitFor(() -> list.getAdapter().getCount() == 10 + 2, 10_000);
            assertEquals(reports.get(1).textMsg, text(list, 1));
            pull((PullToRefreshListView) collect.findViewById(R.id.ptrlv_new), true);
            // The second page adds four: 14 + 2. Positions 1 to 14 then hold the fourteen reports,
            // the oldest, 旧灾情7, at 14.
            AppRun.waitFor(() -> list.getAdapter().getCount() == 14 + 2, 10_000);
            assertEquals("旧灾情7", text(list, 14));
        }
    }

    @Test
    public void reportADangerWithACroppedPicture() throws Exception {
        try (AppRun run = new AppRun(false)) {
            DisasterCollectActivity collect = (DisasterCollectActivity) openFromHome(run, R.id.menu_3);
            // The report form is on the second tab.
            AppRun.tap(collect.findViewById(R.id.tvTag2));
            File picture = picture(run, "danger.png", 0);
            run.tap("添加图片");
            attachPicture(run, collect, picture);
            // the crop screen (another app's) writes its cut into the file the app named
            Intent crop = AppRun.waitFor(() -> {
                // The waitFor keeps polling until the started activity is the system crop action;
                // any other started activity is passed over.
                Intent started = shadowOf(collect).getNextStartedActivityForResult().intent;
                return "com.android.camera.action.CROP".equals(started.getAction()) ? started : null;
            }, 10_000);
            // The cut uses shade 1, a different colour from the picked picture, so the upload can
            // show which of the two was sent.
            File cut = picture(run, "cut.png", 1);
            // The cut is copied into the file the app named in the crop intent's EXTRA_OUTPUT,
            // standing in for what the crop app would write.
            Files.copy(cut.toPath(), new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath());
            shadowOf(collect).receiveResult(crop, Activity.RESULT_OK, null);
            AppRun.idle();
            // Once the crop result is back, the cropped picture is attached as one image.
            assertEquals(1, ((LinearLayout) collect.findViewById(R.id.llImages)).getChildCount());
            ((EditText) collect.findViewById(R.id.etContent)).setText("仓山区一处围墙倒塌");
            AppRun.tap(collect.findViewById(R.id.btn_need_submit));
            signIn(run, collect);
            AppRun.tap(collect.findViewById(R.id.btn_need_submit));
            List<Store.DangerReport> reports = run.server.store().reports;
            // Six seeded reports plus the new one make seven.
            AppRun.waitFor(() -> reports.size() == 7, 10_000);
            Store.DangerReport sent = reports.get(6);
            assertEquals("仓山区一处围墙倒塌", sent.textMsg);
            assertEquals(100001L, sent.userId);
            // The server keeps the report's pictures in reportMedia under the report id; the bytes
            // must equal the cut, not the original.
            assertArrayEquals(Files.readAllBytes(cut.toPath()),
                    download(run, run.server.older().reportMedia.get(sent.id).pictures.get(0)));
            // After sending, the hub turns back to its first tab with the new report first in the
            // newest list.
            AppRun.waitFor(() -> collect.viewPager.getCurrentItem() == 0 && sent.textMsg.equals(
                    text(((PullToRefreshListView) collect.findViewById(R.id.ptrlv_new)).getRefreshableView(), 1)), 10_000);
        }
    }

    /** The rules of the help form: text is required, a picture over 5 MB is refused; the team form names the first empty field. */
    @Test
    public void formsRefuseWhatTheyCannotSend() throws Exception {
        try (AppRun run = new AppRun(false)) {
            RescueActivity rescue = (RescueActivity) openFromHome(run, R.id.menu_2);
            run.tap("我要求救");
            // The file's length is 5 MiB plus one byte (5,242,881 bytes), one byte past the limit,
            // and its content does not matter.
            File big = new File(run.app.getCacheDir(), "big.jpg");
            try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
                file.setLength(5 * 1024 * 1024 + 1);
            }
            run.tap("添加图片");
            attachPicture(run, rescue, big);
            assertEquals("文件不能超过5M", ShadowToast.getTextOfLatestToast());
            // The refused picture adds no image.
            assertEquals(0, ((LinearLayout) rescue.findViewById(R.id.llImages)).getChildCount());
            run.tap("发布求救");
            signIn(run, rescue);
            run.tap("发布求救");
            assertEquals("请输入求救内容", ShadowToast.getTextOfLatestToast());

            run.tap("救援队注册");
            ((EditText) rescue.findViewById(R.id.et_contact_person)).setText("林队长");
            run.tap("提交");
            assertEquals("请输入队伍名称", ShadowToast.getTextOfLatestToast());
            // Waiting first makes sure no request reaches the server late; the seeded counts of
            // four helps and three teams must be unchanged.
            settle();
            assertEquals(4, run.server.older().helps.size());
            assertEquals(3, run.server.older().teams.size());
        }
    }

    /** A reused row's button acts for the request it now shows; a help's clip pauses on the second tap. */
    @Test
    public void helpRowsAndClipsActOnWhatTheyShow() throws Exception {
        try (AppRun run = new AppRun(false)) {
            playsAnyClipForThreeSeconds();
            List<OlderApi.Help> helps = run.server.older().helps;
            // Request 2 gets a voice clip served from the stub server's upload path, so its detail
            // has something to play.
            helps.get(2).voiceMsg = run.server.getBaseUrl() + "upload/voice.amr";
            ListView list = newestListSignedInFromHelp(run, helps.get(0));
            // the row of the open request 0 is scrolled away and shows the resolved request 2
            View reused = list.getAdapter().getView(1, null, list);
            list.getAdapter().getView(3, reused, list);
            AppRun.tap(reused.findViewById(R.id.btn_operate));
            // After the tap has had time to reach the server, request 0 must still have no
            // rescuers, because the row now acts for request 2.
            settle();
            assertTrue(helps.get(0).rescuers.isEmpty());

            row(list, helps.get(2).textMsg).performClick();
            Activity detail = run.next();
            TextView clip = detail.findViewById(R.id.tv_audio);
            AppRun.tap(clip);
            // While the clip plays, its left drawable is bg_stop; the second tap pauses it and
            // restores bg_voice.
            assertEquals(R.drawable.bg_stop, shadowOf(clip.getCompoundDrawables()[0]).getCreatedFromResId());
            AppRun.tap(clip);
            assertEquals(R.drawable.bg_voice, shadowOf(clip.getCompoundDrawables()[0]).getCreatedFromResId());
        }
    }

    /** A help's clip paused after a second plays on from there on its player. */
    @Test
    public void pausedHelpClipPlaysOn() throws Exception {
        try (AppRun run = new AppRun(false)) {
            playsAnyClipForThreeSeconds();
            List<MediaPlayer> players = new ArrayList<>();
            // Every player created is collected, so the test can check that resuming makes no new
            // one.
            ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
            OlderApi.Help help = run.server.older().helps.get(0);
            help.voiceMsg = run.server.getBaseUrl() + "upload/voice.amr";
            Activity rescue = openFromHome(run, R.id.menu_2);
            ListView list = ((PullToRefreshListView) rescue.findViewById(R.id.ptrlv_near)).getRefreshableView();
            AppRun.waitFor(() -> list.getAdapter().getCount() > 2, 10_000);
            row(list, help.textMsg).performClick();
            TextView clip = run.next().findViewById(R.id.tv_audio);
            AppRun.tap(clip);
            // One second of main-looper time passes while the clip plays.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The first tap here pauses the clip and the second resumes it.
            AppRun.tap(clip);
            AppRun.tap(clip);
            assertEquals(1, players.size());
            // A single player that is playing again from at least 1000 ms shows that the pause
            // kept its place.
            assertTrue(players.get(0).isPlaying() && players.get(0).getCurrentPosition() >= 1000);
        }
    }

    /** A row scrolled to another request before its "前往救援" is answered keeps that other request's button. */
    @Test
    public void aRowReusedBeforeItsAnswerKeepsItsNewRequestsButton() throws Exception {
        try (AppRun run = new AppRun(false)) {
            List<OlderApi.Help> helps = run.server.older().helps;
            ListView list = newestListSignedInFromHelp(run, helps.get(0));
            // This is the button text the row for position 2 (request 1) shows on its own.
            String own = ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.btn_operate)).getText().toString();
            View reused = list.getAdapter().getView(1, null, list);
            // The click for request 0 and the rebind to position 2 follow each other with no wait
            // in between, so the row shows request 1 before the server answers.
            reused.findViewById(R.id.btn_operate).performClick();
            list.getAdapter().getView(2, reused, list);
            // The server has taken the click for request 0; after its answer is handled, the
            // reused row must still show request 1's text.
            AppRun.waitFor(() -> !helps.get(0).rescuers.isEmpty(), 10_000);
            settle();
            assertEquals(own, ((TextView) reused.findViewById(R.id.btn_operate)).getText().toString());
        }
    }

    // ------------------------------------------------------------------ helpers

    /** The newest helps, signed out: "前往救援" on the help asks to sign in; signed in, the newest list again. */
    private static ListView newestListSignedInFromHelp(AppRun run, OlderApi.Help help) {
        RescueActivity rescue = (RescueActivity) openFromHome(run, R.id.menu_2);
        run.tap("最新发布");
        ListView signedOut = ((PullToRefreshListView) rescue.findViewById(R.id.ptrlv_new)).getRefreshableView();
        // Signed out, the four seeded requests show as 4 + 2 rows.
        AppRun.waitFor(() -> signedOut.getAdapter().getCount() == 4 + 2, 10_000);
        // Tapping the help's button while signed out starts the login screen, which signIn then
        // completes.
        AppRun.tap(row(signedOut, help.textMsg).findViewById(R.id.btn_operate));
        signIn(run, rescue);
        ListView list = ((PullToRefreshListView) rescue.findViewById(R.id.ptrlv_new)).getRefreshableView();
        // The list is fetched again after the login result and waited on until it holds the four
        // requests again.
        AppRun.waitFor(() -> list.getAdapter().getCount() == 4 + 2, 10_000);
        return list;
    }

    /** Lets the app's timers and network calls of the moment run their course. */
    private static void settle() throws InterruptedException {
        // Real time passes first, so work running off the main thread can finish; AppRun.idle then
        // handles what it has posted.
        Thread.sleep(500);
        AppRun.idle();
    }

    /** The device's media player plays any clip, as three seconds long. */
    private static void playsAnyClipForThreeSeconds() {
        // MediaInfo takes a duration of 3000 ms and a preparation delay of 0, so every clip is
        // ready at once and runs three seconds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /** A picture in the device's gallery (a small PNG, its colour chosen by shade). */
    private static File picture(AppRun run, String name, int shade) throws IOException {
        // Every pixel gets the same colour: 0xcc3333 for shade 0 and 0x3366cc for any other shade.
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 32; y++) {
                image.setRGB(x, y, shade == 0 ? 0xcc3333 : 0x3366cc);
            }
        }
        // The file goes in the app's cache directory, where the app can read it through a file
        // address.
        File file = new File(run.app.getCacheDir(), name);
        ImageIO.write(image, "png", file);
        return file;
    }

    /** The app opens its picture picker: the user picks the picture from the album, and the picker's result goes back. */
    private static void attachPicture(AppRun run, Activity caller, File picture) {
        attachPicture(run, caller, Uri.fromFile(picture));
    }

    /**
     * open waits for the SelectPictureActivity the app started and builds it, and dialog item 1 is
     * chosen. The picker then gets back the album's result, and that result is handed to the
     * caller under the picker's own intent. It times out if the caller has not just started the
     * picker.
     */
    private static void attachPicture(AppRun run, Activity caller, Uri picture) {
        Activity pick = open(run, SelectPictureActivity.class);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent album = shadowOf(pick).getNextStartedActivityForResult().intent;
        shadowOf(pick).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picture));
        shadowOf(caller).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        AppRun.idle();
    }

    /** The user records a clip in the record popup and keeps it. */
    private static void record(AppRun run) {
        // This must follow the player setup in tests that read the clip's duration, since the
        // attachment shows what the player reports.
        run.tap("录制语音");
        run.tap("开始录音");
        run.tap("结束录音");
        run.tap("确定");
    }

    /** What the server serves at the path (under its base) or address. */
    private static byte[] download(AppRun run, String path) throws IOException {
        // An address starting with "http" is used as it is. A path is joined to the base URL after
        // dropping its first character, so "/upload/a.png" becomes the base followed by
        // "upload/a.png".
        String url = path.startsWith("http") ? path : run.server.getBaseUrl() + path.substring(1);
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reading stops at end of stream, where read returns -1; the copy then holds every
            // byte served.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        }
    }

    /** The older home (as ActivitySkipController.returnToMainActivity starts it), then its tile. */
    private static Activity openFromHome(AppRun run, int tile) {
        // A new home is built on each call, so one test can open the hub more than once; run.next
        // returns the screen the tile's tap started.
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.tap(home.findViewById(tile));
        return run.next();
    }

    /** Brings up the screen the app has started (skipping others), beside the one in front. */
    private static Activity open(AppRun run, Class<? extends Activity> type) {
        // waitFor polls until this returns an intent. Each poll takes the next started intent and
        // discards it unless its component is the wanted class, so screens started before it are
        // skipped.
        Intent intent = AppRun.waitFor(() -> {
            Intent started = shadowOf(run.app).getNextStartedActivity();
            return started != null && started.getComponent() != null
                    && type.getName().equals(started.getComponent().getClassName()) ? started : null;
        }, 10_000);
        // The screen is built with the intent that started it, so its extras reach it; the same
        // intent later serves as the request when its result is returned.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        AppRun.idle();
        return activity;
    }

    /** The app asked the caller's user to sign in: he does so as 100001, and the login screen's result goes back. */
    private static void signIn(AppRun run, Activity caller) {
        Activity login = open(run, LoginActivity.class);
        ((EditText) login.findViewById(R.id.etUsername)).setText(MOBILE);
        ((EditText) login.findViewById(R.id.etPassword)).setText("123456");
        AppRun.tap(login.findViewById(R.id.btnLogin));
        // Login is done once LoginController holds a user with an id; the screen must then be
        // finishing, with its result set.
        AppRun.waitFor(() -> LoginController.getInstance().getLoginUser().getId() != null, 10_000);
        assertTrue(login.isFinishing());
        // The caller receives the login screen's result code and data as if the system had
        // returned them.
        shadowOf(caller).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        AppRun.idle();
    }

    /** The device has a location fix there (and the app may use it). */
    private static void placeDevice(AppRun run, double lon, double lat) {
        // Both location permissions are granted, so the app may read the fix.
        shadowOf(run.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = run.app.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(lon);
        fix.setLatitude(lat);
        // The fix is stamped with the current time.
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The finger pulls the list down at its top, or up at its end, and lets go. */
    private static void pull(PullToRefreshListView view, boolean up) {
        ListView list = view.getRefreshableView();
        if (up) {
            // Pulling up needs the end in view, so the last row before the footers is selected:
            // with one footer, a count of 12 selects position 10.
            list.setSelection(list.getCount() - 1 - list.getFooterViewsCount());
        }
        // The views are laid out first so the width and height used below are not zero.
        layOut(view);
        float x = view.getWidth() / 2f, from = view.getHeight() / 2f;
        // The drag covers 200 dp: downward to refresh, upward to load more. With the 480 by 800
        // fallback and a density of 1 it runs from y = 400 to y = 600.
        float to = from + (up ? -1 : 1) * 200 * view.getResources().getDisplayMetrics().density;
        long at = SystemClock.uptimeMillis();
        // After a down at the start, the first move goes a tenth of the way and the next reaches
        // the end, where the finger lifts; the events are 16 ms apart.
        float[] path = {from, from + (to - from) / 10, to, to};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < path.length; i++) {
            MotionEvent event = MotionEvent.obtain(at, at + i * 16, actions[i], x, path[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        AppRun.idle();
    }

    private static void layOut(View view) {
        View root = view.getRootView();
        // The root is measured at its own size, or at 480 by 800 when it has none yet, and laid
        // out, so the list's children get positions.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth() > 0 ? root.getWidth() : 480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight() > 0 ? root.getHeight() : 800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /** The rows show their distances (km) from the nearest down. */
    private static void assertNearestFirst(ListView list) {
        List<Double> shown = new ArrayList<>();
        // Header and footer rows are skipped. Each row's tv_distance text must parse as a number,
        // or the check fails.
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            shown.add(Double.valueOf(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_distance)).getText().toString()));
        }
        List<Double> sorted = new ArrayList<>(shown);
        Collections.sort(sorted);
        // The distances must equal an ascending copy of themselves, so equal distances side by
        // side also pass.
        assertEquals(sorted, shown);
    }

    /** The text of the list's row at the position (0 is the pull indicator). */
    private static String text(ListView list, int position) {
        // The item at a row is the app's model object. A Help gives its text, a null item gives
        // null, and any other item is read as a DangerReport.
        Object item = list.getItemAtPosition(position);
        if (item instanceof com.tornerel.earthquakewarn.model.Help) {
            return ((com.tornerel.earthquakewarn.model.Help) item).getTextMsg();
        }
        return item == null ? null : ((com.tornerel.earthquakewarn.model.DangerReport) item).getTextMsg();
    }

    /** The row of the list that shows the text, scrolled into view. */
    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            // Each position is selected and laid out in turn, so its row becomes a child and can
            // be found with getChildAt.
            list.setSelection(i);
            layOut(list);
            // Child indexes count from the first visible position, and a position that is not on
            // screen gives null.
            View row = list.getChildAt(i - list.getFirstVisiblePosition());
            TextView msg = row == null ? null : row.findViewById(R.id.tv_text_msg);
            if (msg != null && text.contentEquals(msg.getText())) {
                return row;
            }
        }
        // When no row's tv_text_msg matches, the test fails naming the text; otherwise the first
        // matching row is returned.
        throw new AssertionError("no row shows " + text);
    }

    /** The topmost window in front: a popup or dialog over the screen. */
    private static View popup(AppRun run) {
        List<View> windows = run.windows();
        // The last of run.windows is the topmost one, which is the popup just opened.
        return windows.get(windows.size() - 1);
    }
}
