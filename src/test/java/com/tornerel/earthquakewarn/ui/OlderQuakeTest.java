/*
 * Robolectric tests that drive the older app's screens through AppRun and check what those screens
 * show. Each test opens an AppRun in try-with-resources, which closes it at the end. It places the
 * device with moveTo or deviceAt, then starts a screen by tapping an older-home tile or by sending
 * an explicit intent, and takes the opened activity with run.next(). Replies arrive
 * asynchronously, so tests poll with AppRun.waitFor before asserting on view text. Expected
 * distances and countdowns come from DataProcessor itself, so the screens are checked against the
 * same calculator they use.
 */
package com.tornerel.earthquakewarn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tornerel.earthquakewarn.AppRun;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.config.AppContext;
import com.tornerel.earthquakewarn.model.Earlywarning;
import com.tornerel.earthquakewarn.ui.activity.AlertShowActivity;
import com.tornerel.earthquakewarn.ui.activity.BulletinSourceActivity;
import com.tornerel.earthquakewarn.ui.activity.EarthquakeDetailActivity;
import com.tornerel.earthquakewarn.ui.activity.EarthquakeSourceActivity;
import com.tornerel.earthquakewarn.ui.activity.EscapeToolActivity;
import com.tornerel.earthquakewarn.util.Utils;
import com.tornerel.earthquakewarn.util.WaitingUtil;
import com.tornerel.earthquakewarn.util.intensity_cal.DataProcessor;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;

import stubserver.Store;

/**
 * The older app's earthquake jobs as the host starts their
 * screens, against the server stand-in's older endpoints.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderQuakeTest {

    /** The device stands at the place (GPS), with location allowed. */
    private static void deviceAt(AppRun run, double lat, double lon) {
        // The permission is granted first so the app may read the fix; enabling GPS and then
        // simulateLocation hands the fix to any listener already registered on that provider.
        shadowOf(run.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) run.app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // The fix carries the current wall-clock time.
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
    }

    /** Android starts the older screen (nothing of the current app routes to it). */
    private static Activity open(AppRun run, Intent intent) {
        // A start from the Application context, rather than from an activity, needs
        // FLAG_ACTIVITY_NEW_TASK.
        run.app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return run.next();
    }

    /**
     * The cast assumes the id names a TextView; an id absent from the screen gives a
     * NullPointerException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The older home started with the device placed, its tile tapped: the screen it opens. */
    private static Activity fromHome(AppRun run, int tile) {
        // The tile is tapped on the home screen, and the activity that tap started is taken with
        // run.next().
        AppRun.tap(run.olderHome().findViewById(tile));
        return run.next();
    }

    /** How many server replies with no weather the older app has handled (each is logged as it comes). */
    private static long noWeather() {
        // Counts every log entry of that tag so far, rather than keeping a flag, so a test can
        // wait for an exact count such as 1.
        return ShadowLog.getLogsForTag("BaseResponseHandler").stream().filter(log -> log.msg.contains("暂无天气数据")).count();
    }

    /** The user pulls the list down at its top (up: at its end, after scrolling there). */
    private static void pull(Activity screen, boolean up) {
        PullToRefreshListView pullView = screen.findViewById(R.id.ptrlv_eq);
        ListView list = pullView.getRefreshableView();
        // Scrolls to the end (direction 1) or to the top (direction -1) in 100 px steps until the
        // list can go no further, because a pull only counts at an edge.
        while (list.canScrollList(up ? 1 : -1)) {
            list.scrollListBy(up ? 100 : -100);
        }
        // Pulling up drags the finger upward from y 300 to 0; pulling down drags it from y 10 to
        // 310, at a fixed x of 100.
        int[] ys = up ? new int[]{300, 280, 200, 100, 0} : new int[]{10, 30, 100, 200, 310};
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            // With five points, the first is ACTION_DOWN, the last ACTION_UP, and the three
            // between are ACTION_MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The events are stamped 20 ms apart from one down time, so the gesture spans 80 ms.
            MotionEvent event = MotionEvent.obtain(time, time + i * 20, action, 100, ys[i], 0);
            pullView.dispatchTouchEvent(event);
            // The event goes back to the MotionEvent pool once it has been dispatched.
            event.recycle();
        }
    }

    /** The feel label of the row that shows the place. */
    private static String feelOf(Activity screen, String place) {
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.ptrlv_eq)).getRefreshableView();
        // Only rows attached as child views are scanned, so the place must be on screen, not
        // merely in the adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_place);
            if (name != null && place.contentEquals(name.getText())) {
                return ((TextView) list.getChildAt(i).findViewById(R.id.tv_feel)).getText().toString();
            }
        }
        throw new AssertionError("no row shows " + place);
    }

    /** A warning 54 km from the user (24.81, 118.58), its message 5 s after the shock: 10 s left. */
    private static DataProcessor warningAtTheUser() {
        // The intent tests pass this already-calculated processor as their data extra.
        return new DataProcessor(quake()).calc(24.81, 118.58);
    }

    private static Earlywarning quake() {
        // Gson maps the keys onto Earlywarning by field name; the server id matches the source
        // extra used by the pushed-warning test.
        return new Gson().fromJson("{\"serverid\":\"realeewmsg\",\"placeName\":\"福建泉州市\","
                + "\"shockTime\":\"2026-12-17 10:00:00\",\"sendtime\":\"2026-12-17 10:00:05\",\"longitude\":119.0,"
                + "\"latitude\":24.5,\"magnitude\":6.0}", Earlywarning.class);
    }

    private static int rows(Activity screen) {
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.ptrlv_eq)).getRefreshableView();
        // Header and footer views count in the adapter, so they are subtracted; for example, 10
        // data rows with one header and one footer give 12 - 1 - 1 = 10.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    @Config(shadows = AppRun.Geocoding.class)
    public void warningPageShowsTheWeatherAndRelocates() throws Exception {
        try (AppRun run = new AppRun(false)) {
            // far from every city the server has weather for (Urumqi): no weather
            run.moveTo(43.83, 87.62, "新疆维吾尔自治区", "乌鲁木齐市", "天山区");
            // The first screen is opened from a city the server has no weather for.
            Activity far = fromHome(run, R.id.menu_1);
            // The test waits for the single no-weather reply to be logged, so the empty
            // temperature is checked after the reply and not before it arrives.
            AppRun.waitFor(() -> noWeather() == 1, 10_000);
            assertEquals("", text(far, R.id.tv_temperature));

            // the home's fix in Zhangzhou: its district and weather
            run.moveTo(24.51, 117.65, "福建省", "漳州市", "芗城区");
            // A fresh warning screen is opened after the move, so its district comes from the new
            // fix.
            Activity warning = fromHome(run, R.id.menu_1);
            assertEquals("芗城区", text(warning, R.id.tv_location));
            AppRun.waitFor(() -> "20~29℃".equals(text(warning, R.id.tv_temperature)), 10_000);

            // moved to Xiamen, the user relocates: Xiamen's district and weather
            run.moveTo(24.48, 118.09, "福建省", "厦门市", "思明区");
            // The relocate button re-reads the place. Temperature is awaited first because the
            // weather reply comes later than the tap.
            AppRun.tap(warning.findViewById(R.id.btn_location));
            AppRun.waitFor(() -> "22~28℃".equals(text(warning, R.id.tv_temperature)), 10_000);
            assertEquals("思明区", text(warning, R.id.tv_location));
            assertEquals("多云，东风3级", text(warning, R.id.tv_weather));
            // Relocating stores the new longitude in AppContext as a string.
            assertEquals("118.09", AppContext.getInstance().getProperty("user_lon"));

            AppRun.tap(warning.findViewById(R.id.menu_1));
            // That tile on the warning screen shows the under-development notice instead of
            // opening a screen.
            assertTrue(run.shows("正在开发中，敬请期待！"));
        }
    }

    @Test
    public void warningsListOpensTheWarningAtTheUsersPlace() throws Exception {
        try (AppRun run = new AppRun(false)) {
            run.moveTo(24.48, 118.09, "福建省", "厦门市", "思明区");
            Activity quakes = fromHome(run, R.id.menu_7);
            AppRun.waitFor(() -> run.shows("台湾花莲县海域[真实]"), 10_000);
            // Every stored warning is listed at once, so the list is a single page.
            assertEquals(run.server.store().warnings.size(), rows(quakes));
            // one page only: pulling up at the end asks for nothing more
            pull(quakes, true);
            // The pull shows the loading footer; after the main looper idles, the footer is gone
            // and the row count is unchanged.
            assertTrue(run.shows("正在加载…"));
            AppRun.idle();
            assertFalse(run.shows("正在加载…"));
            assertEquals(run.server.store().warnings.size(), rows(quakes));

            run.tap("台湾南投县[真实]");
            Activity source = run.next();
            assertTrue(source instanceof EarthquakeSourceActivity);
            assertTrue(run.shows("台湾南投县[真实]"));
            // The event is picked by place name; get() throws if the store has no such warning.
            Store.WarningEvent event = run.server.store().warnings.stream()
                    .filter(e -> e.placeName.equals("台湾南投县")).findFirst().get();
            Earlywarning quake = new Earlywarning();
            quake.setLatitude(event.latitude);
            quake.setLongitude(event.longitude);
            SimpleDateFormat format = new SimpleDateFormat(DataProcessor.DATA_FORMAT);
            // Both times are formatted with DataProcessor.DATA_FORMAT, so the calculator parses
            // them exactly as it parses server data.
            quake.setShockTime(format.format(new Date(event.shockTime)));
            // The send time is taken from the last report, so the expected values follow the
            // latest update of the warning.
            quake.setSendtime(format.format(new Date(event.reports.get(event.reports.size() - 1).createTime)));
            // The calculation is made from the user's Xiamen place, the same place the screen
            // uses.
            DataProcessor there = new DataProcessor(quake).calc(24.48, 118.09);
            assertEquals(there.getDistance() + "km", text(source, R.id.tv_epicentral_distance));
            // the seconds the user had when the message came, at the older calculator's wave speed
            assertEquals(String.valueOf(there.getCountdown()), text(source, R.id.tv_countdown));
        }
    }

    @Test
    public void bulletinsTabPagesAndOpensTheBulletin() throws Exception {
        try (AppRun run = new AppRun(false)) {
            run.moveTo(24.51, 117.65, "福建省", "漳州市", "芗城区");
            Activity quakes = fromHome(run, R.id.menu_7);
            // This tab switches the list from warnings to bulletins.
            AppRun.tap(quakes.findViewById(R.id.tvTag2));
            AppRun.waitFor(() -> run.shows("福建泉州市永春县"), 10_000);
            // The first page holds 10 bulletins.
            assertEquals(10, rows(quakes));
            // asked from Zhangzhou, about 110 km off: intensity 1, not felt (4 at the epicentre: 强烈有感)
            assertEquals("", feelOf(quakes, "福建泉州市永春县"));
            // Each pull up loads the next page: 10 rows, then 20, then 24, because the third page
            // adds only 4.
            pull(quakes, true);
            AppRun.waitFor(() -> rows(quakes) == 20, 10_000);
            pull(quakes, true);
            AppRun.waitFor(() -> rows(quakes) == 24, 10_000);
            // Pulling down at the top reloads from the first page, so the list drops back to 10
            // rows.
            pull(quakes, false);
            AppRun.waitFor(() -> rows(quakes) == 10, 10_000);

            run.tap("台湾花莲县海域");
            Activity bulletin = run.next();
            assertTrue(bulletin instanceof BulletinSourceActivity);
            // The coordinates read east longitude first, then north latitude.
            assertEquals("东经121.9° 北纬23.97°", text(bulletin, R.id.tv_coordinates));
            assertEquals("5.6", text(bulletin, R.id.tv_magnitude));
            // the older calculator at the device's place: a bulletin has no arrival time, so only its
            // distance is worked out and the intensity stays 0 (DataProcessor.calc)
            AppRun.waitFor(() -> text(bulletin, R.id.tv_intensity).length() > 0, 10_000);
            assertEquals("0", text(bulletin, R.id.tv_intensity));
        }
    }

    @Test
    public void pushedWarningCountsDownWithTheSiren() throws Exception {
        try (AppRun run = new AppRun(false)) {
            List<ShadowMediaPlayer> players = new ArrayList<>();
            // Every media source reports a 4000 ms duration and no preparation delay, so the siren
            // can be prepared and started under Robolectric.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
            // The first player created is the siren; its shadow is collected so its state can be
            // checked.
            ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
            // the intent as a pushed warning opens it (Utils.earlyWarning)
            Activity source = open(run, new Intent(run.app, EarthquakeSourceActivity.class)
                    .putExtra(EarthquakeSourceActivity.INTENT_EXTRA_DATA, warningAtTheUser())
                    .putExtra(EarthquakeSourceActivity.INTENT_EXTRA_IS_COUNTDOWN, true)
                    .putExtra(EarthquakeSourceActivity.INTENT_EXTRA_SOURCE, "realeewmsg"));
            // Showing a pushed warning takes a wake lock that is still held afterwards.
            assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
            assertTrue(run.shows("福建泉州市[真实]"));
            assertEquals("54km", text(source, R.id.tv_epicentral_distance));
            assertEquals("弱破坏地震，请有效防范", text(source, R.id.tv_warn));
            // counting down from 10 (the timer runs on while the screen comes up)
            int left = Integer.parseInt(text(source, R.id.tv_countdown));
            // The countdown starts at 10 but may already have ticked, so any value from 1 to 10
            // passes.
            assertTrue(left > 0 && left <= 10);
            assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
            // The timeout allows 20 s for the count to reach 0.
            AppRun.waitFor(() -> "0".equals(text(source, R.id.tv_countdown)), 20_000);
            // the tick after 0 silences the siren
            AppRun.waitFor(() -> players.get(0).getState() == ShadowMediaPlayer.State.IDLE, 10_000);
            // the lock screen it put aside comes back when the warning closes
            KeyguardManager keyguard = run.app.getSystemService(KeyguardManager.class);
            // The keyguard is disabled while the warning shows; going back re-enables it. A new
            // lock handle is used for each check.
            assertFalse(shadowOf(keyguard.newKeyguardLock("test")).isEnabled());
            run.back();
            assertTrue(shadowOf(keyguard.newKeyguardLock("test")).isEnabled());
        }
    }

    @Test
    public void fullScreenWarningFillsOnTheFixAndOpensTheSource() throws Exception {
        try (AppRun run = new AppRun(false)) {
            // The device is placed before the screen opens; fields are then awaited because they
            // fill once the fix is read.
            deviceAt(run, 24.81, 118.58);
            Activity detail = open(run, new Intent(run.app, EarthquakeDetailActivity.class)
                    .putExtra(EarthquakeDetailActivity.INTENT_EXTRA_SOURCE, "福建省地震局")
                    .putExtra(EarthquakeDetailActivity.INTENT_EXTRA_DATA, warningAtTheUser())
                    .putExtra(EarthquakeDetailActivity.INTENT_EXTRA_MEASURES, "躲到坚固的桌子下"));
            AppRun.waitFor(() -> "福建泉州市".equals(text(detail, R.id.tv_source)), 10_000);
            assertEquals("福建省地震局", text(detail, R.id.tv_type));
            assertEquals("躲到坚固的桌子下", text(detail, R.id.tv_measures));
            // The distance shows without a unit here, unlike the source screen's km label; the
            // local intensity is 6.
            assertEquals("54", text(detail, R.id.tv_epicentral_distance));
            assertEquals("6", text(detail, R.id.tv_local_intensity));
            AppRun.waitFor(() -> "0".equals(text(detail, R.id.tv_seconds)), 20_000);

            // The confirm button leads on to the source screen for the same quake.
            AppRun.tap(detail.findViewById(R.id.btn_ok));
            Activity source = run.next();
            assertTrue(source instanceof EarthquakeSourceActivity);
            assertTrue(run.shows("福建泉州市[真实]"));
        }
    }

    @Test
    public void lockScreenAlertGoesAfterTenSeconds() throws Exception {
        try (AppRun run = new AppRun(false)) {
            Activity alert = open(run, new Intent(run.app, AlertShowActivity.class).putExtra("msg", "地震预警"));
            // The alert's window is flagged to show over the lock screen.
            assertTrue((alert.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
            assertTrue(run.shows("aaa") && run.shows("地震预警"));
            // The confirm label carries a seconds count that starts at 10.
            assertTrue(run.shows("确定(10)"));
            // Advancing the main looper by 11 s passes the ten-second mark, so the final tick runs
            // and finishes the alert.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            assertTrue(alert.isFinishing());
        }
    }

    @Test
    public void bootReceiverHearsTheSystem() {
        // This test uses no AppRun; the broadcast is limited to the app's own package.
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        // Idling the looper delivers the broadcast; the log line is then matched character for
        // character.
        AppRun.idle();
        assertTrue(ShadowLog.getLogsForTag("BootBroadCastReceiver").stream()
                .anyMatch(log -> log.msg.equals("start PushSerevice for by " + Intent.ACTION_BOOT_COMPLETED)));
    }

    @Test
    public void waitingDialogGoesWithTheReplyOrBack() throws Exception {
        try (AppRun run = new AppRun(false)) {
            Activity tools = open(run, new Intent(run.app, EscapeToolActivity.class));
            // The test waits until the screen's own loading dialog is gone, so the next dialog is
            // the one this test opens.
            AppRun.waitFor(() -> !WaitingUtil.isShowing(), 10_000);

            WaitingUtil.show(tools);
            Dialog waiting = ShadowDialog.getLatestDialog();
            assertTrue(waiting.isShowing());
            // A back key press dismisses the waiting dialog.
            waiting.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertFalse(waiting.isShowing());
            // the next wait gets a new dialog
            WaitingUtil.show(tools, "加载中");
            // The second show creates a new dialog instance carrying the given text.
            assertTrue(ShadowDialog.getLatestDialog() != waiting && run.shows("加载中"));
            // Dismissing here leaves no dialog showing when the run closes.
            WaitingUtil.dismiss();
        }
    }

    @Test
    public void feelBandsTopicLabelsAndTheStoredPlace() {
        Context context = RuntimeEnvironment.getApplication();
        // Intensity 2 falls below every band, so the feel label is empty.
        assertEquals("", Utils.getEqFeel(context, 2).get("feel"));
        // Each row lists an intensity, its label string, its colour resource and its background
        // drawable. Intensities 4–5 share one band and 6–7 share another.
        int[][] bands = {{3, R.string.feel_little, R.color.eq_list_blue, R.drawable.bg_round_blue_5},
                {4, R.string.feel_strong, R.color.eq_list_yellow, R.drawable.bg_round_yellow_5},
                {5, R.string.feel_strong, R.color.eq_list_yellow, R.drawable.bg_round_yellow_5},
                {6, R.string.feel_damage, R.color.eq_list_orange, R.drawable.bg_round_orange_5},
                {7, R.string.feel_damage, R.color.eq_list_orange, R.drawable.bg_round_orange_5},
                {8, R.string.feel_strong_damage, R.color.eq_list_red, R.drawable.bg_round_red_5}};
        for (int[] band : bands) {
            Map<String, Object> feel = Utils.getEqFeel(context, band[0]);
            assertEquals(context.getString(band[1]), feel.get("feel"));
            // The colour is compared as the resolved value; the drawable is compared as its
            // resource id.
            assertEquals(context.getColor(band[2]), feel.get("color"));
            assertEquals(band[3], feel.get("feelColor"));
        }

        // The type tag is chosen from the source id: real, simulated, or drill. A weather id gets
        // no tag.
        assertEquals("[真实]", Utils.getEqwType("fjea/eewproject/eewmsg"));
        assertEquals("[模拟]", Utils.getEqwType("eewJINJIANG"));
        assertEquals("[演练]", Utils.getEqwType("drill_TORNEREL"));
        assertEquals("", Utils.getEqwType("weather"));

        // no place stored yet: no calculation (the list opens the screen without data)
        Earlywarning quake = quake();
        // With no user place stored in AppContext, calcEqData returns null.
        assertNull(Utils.calcEqData(quake));
        AppContext.getInstance().setProperty("user_lat", "24.81");
        AppContext.getInstance().setProperty("user_lon", "118.58");
        // Once the place is stored, the distance matches warningAtTheUser's 54 km, since both use
        // the same point.
        assertEquals(54, Utils.calcEqData(quake).getDistance());
    }
}
