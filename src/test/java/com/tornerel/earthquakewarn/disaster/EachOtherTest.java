/*
 * Tests of the danger-report hub DisasterEachOtherActivity, opened through Disaster.open as its
 * host would. Page 0 of vp_1 holds the nearest list and page 1 the newest list. The static members
 * NEAREST, hub, report and user are shared with DetailTest. hub opens the hub and waits for a
 * given row count, while report and user search the stub Store, returning the first match or null.
 * Several tests change the Store directly (adding far reports, clearing all reports, blanking an
 * avatar) before or between screen steps. They then assert both what the rows show and what the
 * Store holds.
 */
package com.tornerel.earthquakewarn.disaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;
import com.tornerel.earthquakewarn.AppRun;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.common.mvp.view.activity.PhotoPreviewActivity;
import com.tornerel.earthquakewarn.disaster.mvp.view.activity.DisasterEachOtherActivity;
import com.tornerel.earthquakewarn.disaster.mvp.view.activity.DisasterReportedActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.ComplainActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.LoginActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/**
 * The danger-report hub as its host starts it (nothing in the app opens it): the nearest and newest
 * lists and what a row offers.
 */
@RunWith(RobolectricTestRunner.class)
public class EachOtherTest {

    /** The seed's reports as 厦门 sees them nearest first (the pinned one before all). */
    static final List<String> NEAREST = Arrays.asList(
            "九龙江华安段水位上涨，沿岸低洼处已有积水，请附近居民注意安全，及时转移。",
            "同安区部分小区停电，物业正在排查线路，请大家备好照明。",
            "永春县五里街镇有明显震感，房屋轻微晃动，暂未发现人员受伤。",
            "德化县山区道路塌方约十米，已有工作人员在现场处置。",
            "闽江边滨江路一段有落石，已设置警示牌，过往车辆请注意绕行。",
            "屏南县地震时有轻微震感，窗户作响，持续约两秒。");

    /** The hub as its host starts it, with the nearest tab's rows loaded. */
    static RecyclerView hub(AppRun run) {
        // Six is the seeded report count, the size of NEAREST.
        return hub(run, 6);
    }

    /**
     * rows must equal the number of rows the first load brings. The paging test passes 20, one
     * full page.
     */
    static RecyclerView hub(AppRun run, int rows) {
        Activity hub = Disaster.open(run, new Intent(run.app, DisasterEachOtherActivity.class));
        RecyclerView list = Disaster.page(hub, R.id.vp_1, 0).findViewById(R.id.m_RecyclerView);
        // Waits up to ten seconds until the nearest tab has bound exactly rows report texts.
        AppRun.waitFor(() -> Disaster.column(list, R.id.tv_info).size() == rows, 10_000);
        return list;
    }

    /**
     * Finds a report by its exact text, returning the first match or null. The delete tests rely
     * on the null result to show that a report is gone.
     */
    static Store.DangerReport report(AppRun run, String text) {
        for (Store.DangerReport report : run.server.store().reports) {
            if (report.textMsg.equals(text)) return report;
        }
        return null;
    }

    /**
     * Finds a user by id in the stub Store, returning null when none matches.
     */
    static Store.User user(AppRun run, long id) {
        for (Store.User user : run.server.store().users) {
            if (user.userId == id) return user;
        }
        return null;
    }

    /**
     * Signed out, checks both tabs' order and that the report button asks for a sign-in. Signed
     * in, it opens DisasterReportedActivity, and a submitted report reloads the lists.
     */
    @Test
    public void hubShowsNearestAndNewestAndItsButtonOpensTheReport() throws Exception {
        try (AppRun run = Disaster.run()) {
            RecyclerView nearest = hub(run);
            Activity hub = run.top();
            // The tab titles 附近 and 最新 are looked for as text on screen.
            assertTrue(run.shows("附近"));
            assertTrue(run.shows("最新"));
            assertEquals(NEAREST, Disaster.column(nearest, R.id.tv_info));
            RecyclerView newest = Disaster.page(hub, R.id.vp_1, 1).findViewById(R.id.m_RecyclerView);
            AppRun.waitFor(() -> Disaster.column(newest, R.id.tv_info).size() == 6, 10_000);
            // pinned, then the newest first
            assertEquals(Arrays.asList(NEAREST.get(0), NEAREST.get(4), NEAREST.get(2), NEAREST.get(1), NEAREST.get(5), NEAREST.get(3)),
                    Disaster.column(newest, R.id.tv_info));

            // signed out, the report button asks for the sign-in
            AppRun.tap(hub.findViewById(R.id.toobar_right_img));
            // The login screen is finished before signing in, so the next tap is made on the hub
            // again.
            assertTrue(run.next() instanceof LoginActivity);
            run.top().finish();
            run.signIn("13905910001");
            AppRun.tap(hub.findViewById(R.id.toobar_right_img));
            Activity report = run.next();
            assertTrue(report instanceof DisasterReportedActivity);
            ((EditText) report.findViewById(R.id.ed_disaster_info)).setText("海沧大桥附近有落石。");
            run.tap("提交上报");
            // Submitting the report finishes DisasterReportedActivity. The newest list is checked
            // only after that.
            AppRun.waitFor(report::isFinishing, 10_000);
            // the lists reload: the new report is the newest after the pinned one
            AppRun.waitFor(() -> Disaster.column(newest, R.id.tv_info).size() == 7
                    && Disaster.column(newest, R.id.tv_info).get(1).equals("海沧大桥附近有落石。"), 10_000);
        }
    }

    /**
     * Checks paging, then a network error and a retry on the nearest tab, and finally a refresh
     * that finds no reports.
     */
    @Test
    public void listRefreshesPagesAndRetriesAfterANetworkError() throws Exception {
        try (AppRun run = Disaster.run()) {
            // Adds twenty reports with ids 800001 to 800020, all located far from the 厦门 location
            // set by Disaster.run. This brings the total to 26, more than one page of 20.
            for (int i = 1; i <= 20; i++) {
                Store.DangerReport far = new Store.DangerReport();
                far.id = 800_000 + i;
                far.userId = 100002;
                far.textMsg = "远处灾情" + i;
                far.longitude = 87.6;
                far.latitude = 43.8;
                far.createTime = 1_000_000L + i;
                run.server.store().reports.add(far);
            }
            // a page holds 20
            RecyclerView list = hub(run, 20);
            // Scrolling to the last row makes the load-more footer ask for the second page, which
            // holds the remaining 6, bringing the rows to 26.
            Disaster.scrollToEnd(list);
            AppRun.waitFor(() -> Disaster.column(list, R.id.tv_info).size() == 26, 10_000);

            // While the gateway answers 502, a pull on the nearest tab shows the network error
            // view instead of the rows.
            HttpServer gateway = Disaster.serverDown(run);
            Disaster.pull(Disaster.page(run.top(), R.id.vp_1, 0).findViewById(R.id.m_SwipeRefreshLayout));
            AppRun.waitFor(() -> run.shows("网络连接失败，请检查网络"), 10_000);
            // the server comes back from its seed
            Disaster.serverUp(run, gateway);
            run.tap("重试");
            // After the retry the list equals NEAREST exactly, because the restarted server holds
            // only its seed and the twenty added reports are gone.
            AppRun.waitFor(() -> Disaster.column(list, R.id.tv_info).equals(NEAREST), 10_000);

            // a refresh that finds no reports empties the list
            run.server.store().reports.clear();
            Disaster.pull(Disaster.page(run.top(), R.id.vp_1, 0).findViewById(R.id.m_SwipeRefreshLayout));
            AppRun.waitFor(() -> Disaster.column(list, R.id.tv_info).isEmpty(), 10_000);
        }
    }

    /**
     * The pinned report in row 0 opens an avatar preview with its reporter's headPortrait and a
     * picture preview with its picturePath.
     */
    @Test
    public void rowPreviewsTheAvatarAndThePicture() throws Exception {
        try (AppRun run = Disaster.run()) {
            RecyclerView list = hub(run);
            Store.DangerReport pinned = report(run, NEAREST.get(0));
            AppRun.tap(Disaster.row(list, 0, R.id.iv_head_pic));
            Activity avatar = run.next();
            assertTrue(avatar instanceof PhotoPreviewActivity);
            assertEquals(user(run, pinned.userId).headPortrait, avatar.getIntent().getStringExtra("url"));
            avatar.finish();
            AppRun.tap(Disaster.row(list, 0, R.id.iv_pic));
            assertEquals(pinned.picturePath, run.next().getIntent().getStringExtra("url"));
        }
    }

    /**
     * Row 1 (同安) starts with no prayers. The count text changes right after each tap, while the
     * Store is only waited for.
     */
    @Test
    public void rowPraysAndTakesThePrayerBack() throws Exception {
        try (AppRun run = Disaster.run()) {
            long me = run.signIn("13905910001").getUserId();
            RecyclerView list = hub(run);
            Store.DangerReport report = report(run, NEAREST.get(1));
            AppRun.tap(Disaster.row(list, 1, R.id.ll_heart));
            assertEquals("(1)", ((TextView) Disaster.row(list, 1, R.id.tv_heart_num)).getText().toString());
            AppRun.waitFor(() -> report.prayers.contains(me), 10_000);
            AppRun.tap(Disaster.row(list, 1, R.id.ll_heart));
            assertEquals("(0)", ((TextView) Disaster.row(list, 1, R.id.tv_heart_num)).getText().toString());
            // The second tap withdraws the prayer, and the report's prayers set ends up empty
            // again.
            AppRun.waitFor(() -> report.prayers.isEmpty(), 10_000);
        }
    }

    /**
     * Deletes the user's own 福州 row and then files a complaint about 同安 from the newest tab. The
     * complaint is checked in the Store and on the rows of both tabs.
     */
    @Test
    public void ownRowIsDeletedAnotherIsComplainedAbout() throws Exception {
        try (AppRun run = Disaster.run()) {
            run.signIn("13905910001");
            RecyclerView list = hub(run);
            // the user's own report (福州) offers delete, the others complain
            TextView own = (TextView) Disaster.row(list, 4, R.id.tv_complain);
            assertEquals("删除", own.getText().toString());
            Store.DangerReport other = report(run, NEAREST.get(1));
            assertEquals("投诉", ((TextView) Disaster.row(list, 2, R.id.tv_complain)).getText().toString());

            // One tap on "删除" in the row removes the report: the list shrinks to five rows and the
            // Store no longer has it.
            AppRun.tap(own);
            AppRun.waitFor(() -> Disaster.column(list, R.id.tv_info).size() == 5, 10_000);
            assertFalse(Disaster.column(list, R.id.tv_info).contains(NEAREST.get(4)));
            assertEquals(null, report(run, NEAREST.get(4)));

            // complained about on the newest tab, where the fourth row is another report
            RecyclerView newest = Disaster.page(run.top(), R.id.vp_1, 1).findViewById(R.id.m_RecyclerView);
            AppRun.waitFor(() -> Disaster.column(newest, R.id.tv_info).size() == 6, 10_000);
            // In the newest order (NEAREST 0, 4, 2, 1, 5, 3) row 3 is NEAREST.get(1), the 同安
            // report held in other, and that tab still lists six rows.
            AppRun.tap(Disaster.row(newest, 3, R.id.tv_complain));
            Activity complain = run.next();
            assertTrue(complain instanceof ComplainActivity);
            // The complaint reasons load after the screen opens, so the test waits for "虚假信息"
            // before tapping it.
            AppRun.waitFor(() -> run.shows("虚假信息"), 10_000);
            run.tap("虚假信息");
            ((EditText) complain.findViewById(R.id.et_complain_info)).setText("与实际情况不符");
            AppRun.tap(complain.findViewById(R.id.btn_complain));
            AppRun.waitFor(complain::isFinishing, 10_000);
            Store.Complaint stored = run.server.store().complaints.get(run.server.store().complaints.size() - 1);
            // The last stored complaint has type 1, a report, and relativeId set to 同安's id.
            assertEquals(1, stored.type);
            assertEquals(other.id, stored.relativeId);
            // the row heard of it, and the nearest tab's fourth row, another report, did not
            assertEquals("已投诉", ((TextView) Disaster.row(newest, 3, R.id.tv_complain)).getText().toString());
            // After the delete, the nearest tab's row 3 is NEAREST.get(3), and it still offers
            // "投诉".
            assertEquals("投诉", ((TextView) Disaster.row(list, 3, R.id.tv_complain)).getText().toString());
        }
    }

    @Test
    public void rowShareGoesToWechat() throws Exception {
        try (AppRun run = Disaster.run()) {
            RecyclerView list = hub(run);
            AppRun.tap(Disaster.row(list, 0, R.id.fl_share));
            // the share goes to WeChat, which this device lacks
            assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * An empty headPortrait on the pinned report's user must not drop or reorder any row.
     */
    @Test
    public void aReporterWithNoAvatarIsListed() throws Exception {
        try (AppRun run = Disaster.run()) {
            user(run, report(run, NEAREST.get(0)).userId).headPortrait = "";
            assertEquals(NEAREST, Disaster.column(hub(run), R.id.tv_info));
        }
    }

    /**
     * The hub is built straight through Robolectric and recreated. Its nearest tab, found again by
     * its pager tag at page 0, must still show the NEAREST order.
     */
    @Test
    public void nearestTabStaysNearestWhenTheHubIsRecreated() throws Exception {
        try (AppRun run = Disaster.run()) {
            Activity hub = Robolectric.buildActivity(DisasterEachOtherActivity.class).setup().recreate().get();
            RecyclerView nearest = Disaster.page(hub, R.id.vp_1, 0).findViewById(R.id.m_RecyclerView);
            AppRun.waitFor(() -> Disaster.column(nearest, R.id.tv_info).equals(NEAREST), 10_000);
        }
    }
}
