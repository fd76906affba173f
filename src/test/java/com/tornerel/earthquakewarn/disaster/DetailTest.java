/*
 * Tests of a danger report's detail screen, run under Robolectric against the stub server that
 * AppRun holds. Each test starts from Disaster.run and signs in wherever the screen must know the
 * user. It opens the hub's nearest list through EachOtherTest.hub and taps a row through detail to
 * reach DisasterInfoActivity. The assertions compare what the screen shows with the stub Store,
 * and several check that a change made on the detail also reaches the hub's row for that report.
 * Row positions index EachOtherTest.NEAREST, so reordering that list changes which report a test
 * opens.
 */
package com.tornerel.earthquakewarn.disaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerel.earthquakewarn.AppRun;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.common.mvp.view.activity.PhotoPreviewActivity;
import com.tornerel.earthquakewarn.disaster.mvp.view.activity.DisasterInfoActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.ComplainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** A danger report's detail, opened from its row in the hub's nearest list. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /** The 永春 report (row 2, by 泉州志愿者小陈, three comments), its comments newest first. */
    static final int YONGCHUN = 2;

    /** Opens the detail of the nearest list's row as the user taps it; the comments loaded. */
    static Activity detail(AppRun run, RecyclerView list, int position, int comments) {
        // Tapping the row's text view is what starts the detail, so run.next() right after it
        // returns the new activity.
        AppRun.tap(Disaster.row(list, position, R.id.tv_info));
        Activity detail = run.next();
        assertTrue(detail instanceof DisasterInfoActivity);
        RecyclerView rows = detail.findViewById(R.id.m_RecyclerView);
        // Waits up to ten seconds until the comment list holds the expected number of rows. column
        // binds every row, so the count does not depend on what is laid out. A count of 0, as for
        // 同安, is met as soon as the list is empty.
        AppRun.waitFor(() -> Disaster.column(rows, R.id.tv_text_msg).size() == comments, 10_000);
        return detail;
    }

    /**
     * The id must name a TextView on the activity, because any other view makes the cast throw.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Checks the header fields against the seeded 永春 report, then its three comments newest first.
     */
    @Test
    public void rowOpensTheReportWithItsComments() throws Exception {
        try (AppRun run = Disaster.run()) {
            run.signIn("13905910001");
            Activity detail = detail(run, EachOtherTest.hub(run), YONGCHUN, 3);
            assertEquals(EachOtherTest.NEAREST.get(YONGCHUN), text(detail, R.id.tv_info));
            assertEquals("泉州志愿者小陈", text(detail, R.id.tv_phone));
            assertEquals("福建省泉州市永春县", text(detail, R.id.tv_locate));
            assertEquals("投诉", text(detail, R.id.tv_complain));
            // The label and the count are separated by two spaces, and the test matches that text
            // exactly.
            assertEquals("评论  3", text(detail, R.id.tv_comment_lenght));
            RecyclerView comments = detail.findViewById(R.id.m_RecyclerView);
            assertEquals(Arrays.asList("祈福永春！", "我在县城也感觉到了，大家平安就好。", "注意安全，余震期间尽量待在空旷地带。"),
                    Disaster.column(comments, R.id.tv_text_msg));
            // the user's own comment offers delete, the others complain
            assertEquals(Arrays.asList("投诉", "投诉", "删除"), Disaster.column(comments, R.id.tv_more));
        }
    }

    /**
     * Checks that an empty comment is refused with a toast and stores nothing. A real comment is
     * stored with the report id, the user id and the located city, and it shows up on the detail
     * and on the hub's row.
     */
    @Test
    public void writesACommentButNotAnEmptyOne() throws Exception {
        try (AppRun run = Disaster.run()) {
            long me = run.signIn("13905910001").getUserId();
            RecyclerView list = EachOtherTest.hub(run);
            Activity detail = detail(run, list, YONGCHUN, 3);
            Store.DangerReport report = EachOtherTest.report(run, EachOtherTest.NEAREST.get(YONGCHUN));
            // The store's comment count before sending; the new comment is expected at this index,
            // the end of the store's list.
            int stored = run.server.store().comments.size();

            // Tapping "写评论…" opens the input bar ll_comment2, which holds the text field and the
            // send button.
            run.tap("写评论…");
            assertTrue(detail.findViewById(R.id.ll_comment2).isShown());
            // Sending with the field untouched must only raise the toast; the unchanged store
            // count shows that no request added a comment.
            run.tap("发送");
            assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
            assertEquals(stored, run.server.store().comments.size());

            ((EditText) detail.findViewById(R.id.ed_comment)).setText("泉州的朋友们注意安全");
            run.tap("发送");
            RecyclerView comments = detail.findViewById(R.id.m_RecyclerView);
            // Waits for the fourth row. Because comments are listed newest first, the new one is
            // expected at index 0.
            AppRun.waitFor(() -> Disaster.column(comments, R.id.tv_text_msg).size() == 4, 10_000);
            assertEquals("泉州的朋友们注意安全", Disaster.column(comments, R.id.tv_text_msg).get(0));
            assertEquals("评论  4", text(detail, R.id.tv_comment_lenght));
            // Once a send succeeds, the input bar is hidden again.
            assertFalse(detail.findViewById(R.id.ll_comment2).isShown());
            Store.Comment comment = run.server.store().comments.get(stored);
            assertEquals(report.id, comment.dangerReportId);
            assertEquals(me, comment.userId);
            // The stored city matches the city that Disaster.run saves as the app's location,
            // "厦门市".
            assertEquals("厦门市", comment.city);
            // the list's row heard of it
            assertEquals("评论(4)", ((TextView) Disaster.row(list, YONGCHUN, R.id.tv_comment_num)).getText().toString());
        }
    }

    /**
     * The seed has this user already praying for 永春, so the first tap withdraws the prayer and the
     * second tap restores it.
     */
    @Test
    public void praysAndTakesThePrayerBack() throws Exception {
        try (AppRun run = Disaster.run()) {
            long me = run.signIn("13905910001").getUserId();
            RecyclerView list = EachOtherTest.hub(run);
            Activity detail = detail(run, list, YONGCHUN, 3);
            Store.DangerReport report = EachOtherTest.report(run, EachOtherTest.NEAREST.get(YONGCHUN));
            // The search is limited to ll_bottom because comment rows also use the id iv_heart,
            // for their avatar. Without the scope, findViewById could return a comment's avatar
            // instead.
            ImageView heart = detail.findViewById(R.id.ll_bottom).findViewById(R.id.iv_heart);
            // the seed has this user praying for it already
            assertEquals(R.mipmap.img_heart_up, shadowOf(heart.getDrawable()).getCreatedFromResId());
            AppRun.tap(heart);
            // Waits for the store to drop the user's id before checking the icon, which switches
            // to img_heart_static.
            AppRun.waitFor(() -> !report.prayers.contains(me), 10_000);
            AppRun.waitFor(() -> shadowOf(heart.getDrawable()).getCreatedFromResId() == R.mipmap.img_heart_static, 10_000);
            // After the withdrawal, the hub's row for the same report reads "(1)", which shows
            // that the detail's change reached the list.
            assertEquals("(1)", ((TextView) Disaster.row(list, YONGCHUN, R.id.tv_heart_num)).getText().toString());
            AppRun.tap(heart);
            AppRun.waitFor(() -> report.prayers.contains(me), 10_000);
        }
    }

    /**
     * Deletes the user's own report (福州, which has two comments) from its detail. It then opens
     * another report and checks that the complaint screen receives that report's id.
     */
    @Test
    public void deletesTheOwnReportAndComplainsAboutAnother() throws Exception {
        try (AppRun run = Disaster.run()) {
            run.signIn("13905910001");
            RecyclerView list = EachOtherTest.hub(run);
            // the user's own report: 福州, row 4
            Activity own = detail(run, list, 4, 2);
            assertEquals("删除", text(own, R.id.tv_complain));
            run.tap("删除");
            // After a successful delete the detail finishes itself. The toast and the store are
            // checked only after that.
            AppRun.waitFor(own::isFinishing, 10_000);
            assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
            assertNull(EachOtherTest.report(run, EachOtherTest.NEAREST.get(4)));
            // the list's row went with it
            AppRun.waitFor(() -> !Disaster.column(list, R.id.tv_info).contains(EachOtherTest.NEAREST.get(4)), 10_000);

            // 永春 belongs to another user, so its header button reads "投诉" and opens
            // ComplainActivity.
            Activity other = detail(run, list, YONGCHUN, 3);
            run.tap("投诉");
            Activity complain = run.next();
            assertTrue(complain instanceof ComplainActivity);
            // Type 1 marks a complaint about a report. The comment-row test expects type 2 for a
            // complaint about a comment.
            assertEquals(1, complain.getIntent().getIntExtra("type", 0));
            assertEquals(EachOtherTest.report(run, EachOtherTest.NEAREST.get(YONGCHUN)).id, complain.getIntent().getLongExtra("id", 0));
        }
    }

    /**
     * Works on the comment rows of 永春: the avatar preview, a complaint about another user's
     * comment, and the delete of the user's own comment.
     */
    @Test
    public void commentRowDeletesTheOwnComplainsAboutAnotherAndPreviewsTheAvatar() throws Exception {
        try (AppRun run = Disaster.run()) {
            run.signIn("13905910001");
            Activity detail = detail(run, EachOtherTest.hub(run), YONGCHUN, 3);
            RecyclerView comments = detail.findViewById(R.id.m_RecyclerView);
            // With comments listed newest first, the test takes store index 2 as the comment shown
            // in row 0.
            Store.Comment other = run.server.store().comments.get(2);

            // In a comment row, iv_heart is the author's avatar, and tapping it opens
            // PhotoPreviewActivity with the author's headPortrait as "url".
            AppRun.tap(Disaster.row(comments, 0, R.id.iv_heart));
            assertTrue(run.next() instanceof PhotoPreviewActivity);
            assertEquals(EachOtherTest.user(run, other.userId).headPortrait, run.top().getIntent().getStringExtra("url"));
            run.top().finish();

            // Row 0 belongs to someone else, so its tv_more opens a complaint of type 2 that
            // carries the comment's id.
            AppRun.tap(Disaster.row(comments, 0, R.id.tv_more));
            Activity complain = run.next();
            assertEquals(2, complain.getIntent().getIntExtra("type", 0));
            assertEquals(other.id, complain.getIntent().getLongExtra("id", 0));
            complain.finish();

            int stored = run.server.store().comments.size();
            // Row 2 is the user's own comment ("删除"). One tap removes it from the list, from the
            // header count and from the store.
            AppRun.tap(Disaster.row(comments, 2, R.id.tv_more));
            AppRun.waitFor(() -> Disaster.column(comments, R.id.tv_text_msg).size() == 2, 10_000);
            assertEquals("评论  2", text(detail, R.id.tv_comment_lenght));
            assertEquals(stored - 1, run.server.store().comments.size());
        }
    }

    /**
     * Runs with no one signed in. The share, the header avatar and the report picture all work
     * without a user.
     */
    @Test
    public void sharesAndPreviewsTheAvatarAndThePicture() throws Exception {
        try (AppRun run = Disaster.run()) {
            Activity detail = detail(run, EachOtherTest.hub(run), YONGCHUN, 3);
            Store.DangerReport report = EachOtherTest.report(run, EachOtherTest.NEAREST.get(YONGCHUN));
            run.tap("分享");
            // the share goes to WeChat, which this device lacks
            assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

            // Opens a preview with the reporter's headPortrait, which is then finished so that the
            // picture tap starts its own preview.
            AppRun.tap(detail.findViewById(R.id.iv_head_pic));
            assertEquals(EachOtherTest.user(run, report.userId).headPortrait, run.next().getIntent().getStringExtra("url"));
            run.top().finish();
            // The picture's preview receives the report's picturePath as its "url".
            AppRun.tap(detail.findViewById(R.id.iv_pic));
            assertEquals(report.picturePath, run.next().getIntent().getStringExtra("url"));
        }
    }

    /**
     * Checks that a prayer or a delete made from a detail updates only the nearest list's row and
     * leaves the newest tab's rows unchanged.
     */
    @Test
    public void aChangeHeardFromTheDetailLandsOnlyOnItsReportsRow() throws Exception {
        try (AppRun run = Disaster.run()) {
            run.signIn("13905910001");
            RecyclerView nearest = EachOtherTest.hub(run);
            Activity hub = run.top();
            // Page 1 of vp_1 is the newest tab, whose rows are loaded separately from the nearest
            // tab's.
            RecyclerView newest = Disaster.page(hub, R.id.vp_1, 1).findViewById(R.id.m_RecyclerView);
            AppRun.waitFor(() -> Disaster.column(newest, R.id.tv_info).size() == 6, 10_000);
            // The newest tab's texts before any change, used as the expected value after each
            // change.
            java.util.List<String> newestBefore = Disaster.column(newest, R.id.tv_info);

            // 同安, row 1 of the nearest list (row 3 of the newest)
            Activity detail = detail(run, nearest, 1, 0);
            // 同安 starts with no prayers, so one tap from the detail's bottom bar should bring its
            // nearest row to "(1)".
            AppRun.tap(detail.findViewById(R.id.ll_bottom).findViewById(R.id.iv_heart));
            AppRun.waitFor(() -> "(1)".equals(((TextView) Disaster.row(nearest, 1, R.id.tv_heart_num)).getText().toString()), 10_000);
            assertEquals(newestBefore, Disaster.column(newest, R.id.tv_info));
            // and the delete of the user's own report (福州, row 4) takes only its row
            detail.finish();
            Activity own = detail(run, nearest, 4, 2);
            run.tap("删除");
            AppRun.waitFor(own::isFinishing, 10_000);
            // The nearest list shrinks from six rows to five once the 福州 report is gone.
            AppRun.waitFor(() -> Disaster.column(nearest, R.id.tv_info).size() == 5, 10_000);
            // The newest tab still holds the same texts, 福州 included, because the delete is
            // applied only to the list the detail was opened from.
            assertEquals(newestBefore, Disaster.column(newest, R.id.tv_info));
        }
    }
}
