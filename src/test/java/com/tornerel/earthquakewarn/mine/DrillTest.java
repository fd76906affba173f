/*
 * Tests the drill screens of the mine section and a complaint, each with a signed-in account
 * against the stub server. The drill screen starts in list mode or scan mode from its type and id
 * extras. The tests check the list's states and cancel, joining a scanned drill and being refused
 * one, and paging through a user's drills, including a failed page retried from the footer.
 * Results are read back from the server's store, where a drill's members map user ids to a flag;
 * 100001 is the account signed in as 13905910001 and 100003 the one signed in as 13706050003. The
 * paging tests replace RxJava's io scheduler with a trampoline and restore it in finally.
 */
package com.tornerel.earthquakewarn.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tornerel.earthquakewarn.AppRun;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.ComplainActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.SimulationDrillingListActivity;

import java.time.Duration;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/**
 * The drills the user joined (list, cancel, paging), a scanned drill joined or refused, the result
 * screen; and a complaint about a disaster report.
 */
@RunWith(RobolectricTestRunner.class)
public class DrillTest {

    private static Store.Rehearsal drill(AppRun run, String id) {
        for (Store.Rehearsal drill : run.server.store().rehearsals) {
            if (drill.id.equals(id)) {
                return drill;
            }
        }
        // A missing id fails the test with that id in the message.
        throw new AssertionError("no drill " + id);
    }

    /** The drill screen as the home tile (mode 0) or the scanner (mode 1, the drill's id) starts it. */
    private static Activity drills(AppRun run, int mode, String id) {
        return Mine.open(run, new Intent(run.app, SimulationDrillingListActivity.class).putExtra("type", mode).putExtra("id", id));
    }

    @Test
    public void joinedDrillsAndCancelOne() throws Exception {
        try (AppRun run = Mine.run()) {
            run.signIn("13905910001");
            drills(run, 0, "");
            AppRun.waitFor(() -> run.shows("福州第一中学"), 10_000);
            assertTrue(run.shows("已取消"));

            run.tap("取消演练");
            // After the cancel, the row shows 已关闭, the button is gone and the server sets the
            // member's flag to true.
            AppRun.waitFor(() -> run.shows("已关闭"), 10_000);
            assertTrue(drill(run, "RH20001").members.get(100001L));
            assertFalse(run.shows("取消演练"));
        }
    }

    @Test
    public void scannedDrillIsJoinedThenShownInTheList() throws Exception {
        try (AppRun run = Mine.run()) {
            run.signIn("13905910001");
            Activity scanned = drills(run, 1, "RH20003");
            AppRun.waitFor(() -> run.shows("厦门市思明区实验小学"), 10_000);
            run.tap("加入演练");

            Activity result = run.next();
            // Joining finishes the scan screen and opens the result screen with type 2; the
            // refused join below gives type 3.
            assertTrue(scanned.isFinishing());
            assertEquals(2, result.getIntent().getIntExtra("type", 0));
            assertTrue(drill(run, "RH20003").members.containsKey(100001L));
            // Tapping the success text leads to the drill list, where the joined drill now has its
            // cancel button.
            run.tap("加入成功\n\n请前往模拟演练进行查看>>");
            run.next();
            AppRun.waitFor(() -> run.shows("厦门市思明区实验小学"), 10_000);
            assertTrue(run.shows("取消演练"));
        }
    }

    @Test
    public void cancelledDrillCannotBeJoined() throws Exception {
        try (AppRun run = Mine.run()) {
            run.signIn("13706050003");
            drills(run, 1, "RH20004");
            AppRun.waitFor(() -> run.shows("加入演练"), 10_000);
            run.tap("加入演练");

            Activity result = run.next();
            assertEquals(3, result.getIntent().getIntExtra("type", 0));
            assertTrue(run.shows("加入失败\n请重新扫码加入模拟演练"));
            assertFalse(drill(run, "RH20004").members.containsKey(100003L));
        }
    }

    @Test
    public void drillListPagesUntilTheLast() throws Exception {
        // the app's network calls run as they are made: the list's two first loads (create and resume)
        // are both in before the user scrolls, as on a device, where they take no longer than a scroll
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try (AppRun run = Mine.run()) {
            run.signIn("13905910001");
            for (int i = 0; i < 25; i++) {
                Store.Rehearsal drill = new Store.Rehearsal();
                drill.id = "RH3" + i;
                drill.topicName = "演练单位" + i;
                drill.topic = "drill_page" + i;
                drill.placeName = "福建福州市";
                // Start times are one hour apart in the future, the first an hour from now.
                drill.rehearseTime = System.currentTimeMillis() + (i + 1) * 3600_000L;
                drill.members.put(100001L, false);
                run.server.store().rehearsals.add(drill);
            }
            Activity list = drills(run, 0, "");
            RecyclerView rows = list.findViewById(R.id.m_RecyclerView);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
            // The first page holds 20 rows.
            AppRun.waitFor(() -> adapter.getData().size() == 20, 10_000);
            // scrolling to the end asks for the next page, which is the last (the user scrolls until it comes)
            AppRun.waitFor(() -> {
                rows.scrollToPosition(adapter.getItemCount() - 1);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // 28 is the 25 drills added plus the 3 the seed gives this account; the second
                // page brings 8, fewer than a full page, which makes it the last.
                return adapter.getData().size() == 28;
            }, 10_000);
            // Twenty more scrolls to the end must load nothing, so the count stays at 28.
            for (int i = 0; i < 20; i++) {
                rows.scrollToPosition(adapter.getItemCount() - 1);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertEquals(28, adapter.getData().size());
        } finally {
            // Restoring the default handler keeps the trampoline from carrying over into later
            // tests in the same process.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    /**
     * Gives account 100001 twenty-five extra drills, ids RH30 to RH324, one hour apart starting an
     * hour from now; unlike the paging test's drills, these have no place name.
     */
    private static void addDrills(AppRun run) {
        for (int i = 0; i < 25; i++) {
            Store.Rehearsal drill = new Store.Rehearsal();
            drill.id = "RH3" + i;
            drill.topicName = "演练单位" + i;
            drill.topic = "drill_page" + i;
            drill.rehearseTime = System.currentTimeMillis() + (i + 1) * 3600_000L;
            drill.members.put(100001L, false);
            run.server.store().rehearsals.add(drill);
        }
    }

    @Test
    public void failedPageIsLoadedByTappingTheFooter() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try (AppRun run = Mine.run()) {
            run.signIn("13905910001");
            addDrills(run);
            Activity list = drills(run, 0, "");
            RecyclerView rows = list.findViewById(R.id.m_RecyclerView);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
            AppRun.waitFor(() -> adapter.getData().size() == 20, 10_000);
            // the network drops as the user scrolls to the end, and is back when the footer is tapped
            int port = run.server.getPort();
            // Stopping the server makes the next-page request fail; restarting on the same port
            // lets the app's requests reach it again.
            run.server.stop();
            rows.scrollToPosition(adapter.getItemCount() - 1);
            AppRun.idle();
            run.server.start(port);
            // The drills are added again after the restart, before the footer asks for the page.
            addDrills(run);
            // The last adapter position is the load-more footer; tapping it after the failure
            // requests the page again.
            AppRun.tap(rows.findViewHolderForAdapterPosition(adapter.getItemCount() - 1).itemView);
            AppRun.waitFor(() -> {
                rows.scrollToPosition(adapter.getItemCount() - 1);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return adapter.getData().size() == 28;
            }, 10_000);
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    @Test
    public void complaintAboutAReport() throws Exception {
        try (AppRun run = Mine.run()) {
            run.signIn("13905910001");
            Store.DangerReport report = run.server.store().reports.get(0);
            Activity complain = Mine.open(run, new Intent(run.app, ComplainActivity.class)
                    .putExtra("type", 1).putExtra("id", report.id).putExtra("position", 0));
            AppRun.waitFor(() -> run.shows("广告营销"), 10_000);
            run.tap("广告营销");
            ((EditText) complain.findViewById(R.id.et_complain_info)).setText("推销保健品");
            run.tap("提交");

            AppRun.waitFor(complain::isFinishing, 10_000);
            // The first stored complaint is taken as this one, which requires the store to start
            // with none.
            Store.Complaint stored = run.server.store().complaints.get(0);
            assertEquals(report.id, stored.relativeId);
            assertEquals(100001, stored.userId);
            assertEquals("推销保健品", stored.complainMsg);
            // The server stores the state as the string "3".
            assertEquals("3", stored.state);
        }
    }
}
