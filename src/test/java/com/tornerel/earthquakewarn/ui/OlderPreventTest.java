/*
 * Drives the older app's prevention screens (home menu, daily safety, supplies, escape plans,
 * drills, rehearsals, shelters and rescue teams) through AppRun against a test server. Screens are
 * launched as their host launches them, with open or a tap followed by run.next. The views inside
 * popups are found by searching the shown windows from the topmost down. Reflection reads the map
 * view's private fields and methods. drag simulates swipes and pulls with timed touch events.
 * Server records are read back through run.server.older(), and drill and rehearsal state through
 * AppContext properties and the broadcasts that were sent.
 */
package com.tornerel.earthquakewarn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.tornerel.earthquakewarn.AppRun;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.config.AppContext;
import com.tornerel.earthquakewarn.util.WaitingUtil;
import com.tornerel.earthquakewarn.ui.activity.DailySafeActivity;
import com.tornerel.earthquakewarn.ui.activity.DisasterPreventActivity;
import com.tornerel.earthquakewarn.ui.activity.EarthquakeSourceActivity;
import com.tornerel.earthquakewarn.ui.activity.EscapeListActivity;
import com.tornerel.earthquakewarn.ui.activity.EscapeToolActivity;
import com.tornerel.earthquakewarn.ui.activity.HtmlActivity;
import com.tornerel.earthquakewarn.ui.activity.LoginActivity;
import com.tornerel.earthquakewarn.ui.activity.MainActivity;
import com.tornerel.earthquakewarn.ui.activity.RehearseActivity;
import com.tornerel.earthquakewarn.ui.activity.RehearseCenterActivity;
import com.tornerel.earthquakewarn.ui.activity.RehearseUnitActivity;
import com.tornerel.earthquakewarn.ui.activity.ShelterActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import stubserver.OlderApi;

/**
 * The older app's prevention part, each job driven as a user drives it from the
 * screen its host opens, checking what shows and what the server stand-in stored.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderPreventTest {

    /**
     * The action and the boolean extra of the broadcast that turns drill mode on or off. The tests
     * read the newest one after each switch.
     */
    private static final String DRILL = "tornerel.android.earthquakewarn.DRILL";
    private static final String DRILL_MODE = "tornerel.android.earthquakewarn.Drill_Mode";

    @Test
    public void homeOpensShareAndNoticesAndAFirstBackOnlyWarns() throws Exception {
        try (AppRun run = new AppRun(false)) {
            Activity home = open(run, MainActivity.class);
            AppRun.tap(home.findViewById(R.id.ibShare));
            // A tap on share shows a popup, and its SMS button is searched for among the shown
            // windows.
            assertTrue(view(run, v -> v.getId() == R.id.share_ibAddress).isShown());
            AppRun.tap(home.findViewById(R.id.ibNotice));
            Activity notices = run.next();
            assertTrue(notices instanceof HtmlActivity);
            // The notices screen is an HtmlActivity whose URL is passed in the P_URL extra.
            assertEquals(run.server.getOlderBaseUrl() + "/science/noticeList.htm",
                    notices.getIntent().getStringExtra(HtmlActivity.P_URL));
            assertTrue(run.shows("系统公告"));

            home = run.back();
            // onKeyDown is called directly on the home screen with a back key-down event.
            home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            // A first back press only warns with a toast and does not finish the home screen.
            assertFalse(home.isFinishing());
        }
    }

    @Test
    public void dailySafetyShowsTheHotline() throws Exception {
        try (AppRun run = new AppRun(false)) {
            Activity home = open(run, MainActivity.class);
            // The fourth home tile opens daily safety, whose third menu item shows the hotline
            // text.
            AppRun.tap(home.findViewById(R.id.menu_4));
            Activity daily = run.next();
            assertTrue(daily instanceof DailySafeActivity);
            AppRun.tap(daily.findViewById(R.id.menu_3));
            assertTrue(run.shows("技术服务热线：400-0000-000"));
        }
    }

    @Test
    public void preventionMenuOpensItsScreensAndAsksForSignInForPlans() throws Exception {
        try (AppRun run = new AppRun(false)) {
            Activity prevent = open(run, DisasterPreventActivity.class);
            AppRun.tap(prevent.findViewById(R.id.menu_2));
            // Without a sign-in, the plans tile starts the login screen. nextStarted reads the
            // launch intent without bringing the screen up.
            assertEquals(LoginActivity.class.getName(), nextStarted(run));
            AppRun.tap(prevent.findViewById(R.id.menu_4));
            assertEquals(ShelterActivity.class.getName(), nextStarted(run));
            AppRun.tap(prevent.findViewById(R.id.menu_5));
            // The science tile is brought up as an HtmlActivity so its URL extra can be checked.
            Activity science = run.next();
            assertTrue(science instanceof HtmlActivity);
            assertEquals(run.server.getOlderBaseUrl() + "/science/scienceList.htm",
                    science.getIntent().getStringExtra(HtmlActivity.P_URL));
        }
    }

    @Test
    public void suppliesListLoadsTheNextPageWhenPulledUp() throws Exception {
        try (AppRun run = new AppRun(false)) {
            Activity prevent = open(run, DisasterPreventActivity.class);
            AppRun.tap(prevent.findViewById(R.id.menu_1));
            Activity tools = run.next();
            assertTrue(tools instanceof EscapeToolActivity);
            // The pull-to-refresh view wraps a ListView, and listIn finds it through first
            // children.
            ListView list = listIn(tools.findViewById(R.id.ptrlv_tool));
            AppRun.waitFor(() -> rows(list) > 0, 10_000);
            // The first page holds 10 rows, counted without the pull indicators.
            assertEquals(10, rows(list));
            assertTrue(run.shows("饮用水"));

            // scrolled to its end, then pulled further up
            drag(tools.findViewById(R.id.ptrlv_tool), 0, -300);
            drag(tools.findViewById(R.id.ptrlv_tool), 0, -300);
            AppRun.waitFor(() -> rows(list) == run.server.older().tools.size(), 10_000);
        }
    }

    @Test
    public void escapePlansAreListedCreatedEditedAndSwipedAway() throws Exception {
        try (AppRun run = new AppRun(false)) {
            Activity plans = myPlans(run);

            // a new plan
            AppRun.tap(plans.findViewById(R.id.btn_new_plan));
            Activity set = run.next();
            ((EditText) set.findViewById(R.id.et_plan_name)).setText("学校避险");
            ((EditText) set.findViewById(R.id.et_measures)).setText("听从老师指挥，到操场集合。");
            // The scene radio button is set before saving; the server then stores scene 2 for this
            // plan.
            AppRun.tap(set.findViewById(R.id.rbtn_home));
            AppRun.tap(set.findViewById(R.id.btn_escape_set));
            AppRun.waitFor(set::isFinishing, 10_000);
            OlderApi.EscapePlan made = plan(run, "学校避险");
            assertEquals(2, made.scene);

            // back on the list: the new plan shows; edit the first plan's name
            plans = run.back();
            AppRun.waitFor(() -> run.shows("学校避险"), 10_000);
            // Only the first 编辑 on the list is tapped.
            run.tap("编辑");
            Activity edit = run.next();
            ((EditText) edit.findViewById(R.id.et_plan_name)).setText("办公室避险（新）");
            AppRun.tap(edit.findViewById(R.id.btn_escape_set));
            AppRun.waitFor(edit::isFinishing, 10_000);
            assertNotNull(plan(run, "办公室避险（新）"));
            // The edit renames the plan in place: the new name exists and the old one no longer
            // does.
            assertNull(plan(run, "办公室避险"));

            // the first row swiped to the left, its delete button tapped
            plans = run.back();
            AppRun.waitFor(() -> run.shows("办公室避险（新）"), 10_000);
            ListView list = plans.findViewById(R.id.listView);
            // The first data row comes right after the list's header views.
            ViewGroup row = (ViewGroup) list.getChildAt(list.getHeaderViewsCount());
            // The swipe starts 10 px inside the list's right edge, at the row's vertical middle,
            // and moves 200 px left to show the row's buttons.
            drag(list, list.getWidth() - 10, row.getTop() + row.getHeight() / 2f, -200, 0);
            // The delete button is the first child of the row's second child.
            AppRun.tap(((ViewGroup) row.getChildAt(1)).getChildAt(0));
            AppRun.waitFor(() -> !run.shows("办公室避险（新）"), 10_000);
            assertNull(plan(run, "办公室避险（新）"));
            // After the delete, two plans remain on the list.
            assertEquals(2, rows(list));
        }
    }

    @Test
    public void drillCentrePicksAUnitAndTurnsDrillModeOnAndOff() throws Exception {
        try (AppRun run = new AppRun(false)) {
            Activity centre = open(run, RehearseCenterActivity.class);
            AppRun.tap(centre.findViewById(R.id.btn_start_rehearse));
            // the popup keeps its width: each button's caption fits on it
            for (int id : new int[] {R.id.btn_rehearse_cancel, R.id.btn_rehearse_ok}) {
                TextView button = (TextView) view(run, v -> v.getId() == id);
                assertTrue(button.getWidth() - button.getTotalPaddingLeft() - button.getTotalPaddingRight()
                        >= button.getPaint().measureText(button.getText().toString()));
            }
            // Confirming before any unit is picked is refused with a toast, and no drill starts.
            AppRun.tap(view(run, v -> v.getId() == R.id.btn_rehearse_ok));
            assertEquals("请选择您的单位！", ShadowToast.getTextOfLatestToast());
            AppRun.tap(view(run, v -> v.getId() == R.id.et_unit));
            // The unit is picked from the list that the unit field opens.
            run.tap("福州第一中学");
            AppRun.tap(view(run, v -> v.getId() == R.id.btn_rehearse_ok));
            List<Intent> sent = shadowOf(run.app).getBroadcastIntents();
            assertEquals(DRILL, sent.get(sent.size() - 1).getAction());
            assertTrue(sent.get(sent.size() - 1).getBooleanExtra(DRILL_MODE, false));
            // Starting the drill stores the topic that belongs to the picked unit and sets
            // sys.drill to "on".
            assertEquals("drill_fzyz", AppContext.getInstance().getProperty("sys.drill.topic"));
            assertEquals("on", AppContext.getInstance().getProperty("sys.drill"));

            // The cancel button on the centre screen sets sys.drill to "off".
            AppRun.tap(centre.findViewById(R.id.btn_cancel_rehearse));
            assertFalse(sent.get(sent.size() - 1).getBooleanExtra(DRILL_MODE, true));
            assertEquals("off", AppContext.getInstance().getProperty("sys.drill"));
        }
    }

    @Test
    public void aRehearsalIsScheduledCancelledAndFiresWhenItsTimeComes() throws Exception {
        try (AppRun run = new AppRun(false)) {
            // 防灾避险 → 演练中心 from the older home, the device in Zhangzhou
            run.moveTo(24.51, 117.65, "福建省", "漳州市", "芗城区");
            AppRun.tap(run.olderHome().findViewById(R.id.menu_5));
            AppRun.tap(run.next().findViewById(R.id.menu_3));
            Activity centre = run.next();
            // The custom rehearsal button is gated by sign-in, so it is tapped once to sign in and
            // once more to reach the rehearsal screen.
            signIn(run, centre.findViewById(R.id.btn_custom_rehearse));
            AppRun.tap(centre.findViewById(R.id.btn_custom_rehearse));
            Activity rehearse = run.next();
            assertTrue(rehearse instanceof RehearseActivity);
            AdapterView<?> strategy = rehearse.findViewById(R.id.sp_strategy);
            // The strategy spinner fills asynchronously, and the test waits for its two entries.
            AppRun.waitFor(() -> strategy.getCount() == 2, 10_000);

            // the time two minutes from now, picked in the dialog
            Calendar at = Calendar.getInstance();
            at.add(Calendar.MINUTE, 2);
            AppRun.tap(rehearse.findViewById(R.id.et_minutes));
            ((DatePicker) view(run, v -> v instanceof DatePicker)).updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
            TimePicker time = (TimePicker) view(run, v -> v instanceof TimePicker);
            time.setHour(at.get(Calendar.HOUR_OF_DAY));
            time.setMinute(at.get(Calendar.MINUTE));
            run.tap("设置");
            AlarmManager alarms = (AlarmManager) run.app.getSystemService(Context.ALARM_SERVICE);
            AppRun.tap(rehearse.findViewById(R.id.btn_rehearse));
            // Scheduling leaves exactly one alarm with AlarmManager and stores its time as the
            // "rehearseTime" property.
            assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
            String when = AppContext.getInstance().getProperty("rehearseTime");
            // Both sides are reduced to whole minutes since the epoch, because the pickers set
            // only hour and minute. For example, 12:02:37 and 12:02:00 give the same value.
            assertEquals(at.getTimeInMillis() / 60_000, Long.parseLong(when) / 60_000);

            // Cancelling removes the alarm and clears the stored time.
            AppRun.tap(rehearse.findViewById(R.id.btn_cancel_rehearse));
            assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
            assertNull(AppContext.getInstance().getProperty("rehearseTime"));

            // set again; the screen left and opened again keeps it; then its time comes and Android fires it
            AppRun.tap(rehearse.findViewById(R.id.btn_rehearse));
            run.back();
            AppRun.tap(centre.findViewById(R.id.btn_custom_rehearse));
            rehearse = run.next();
            // When the screen is reopened with a rehearsal already set, its schedule button is not
            // clickable.
            assertFalse(rehearse.findViewById(R.id.btn_rehearse).isClickable());
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
            // The pending alarm fires at exactly the stored time.
            assertEquals(Long.parseLong(AppContext.getInstance().getProperty("rehearseTime")), alarm.getTriggerAtMs());
            // fireAlarm delivers the alarm as if its time had come, and the alert screen opens.
            shadowOf(alarms).fireAlarm(alarm);
            Activity alert = run.next();
            assertTrue(alert instanceof EarthquakeSourceActivity);
            assertTrue(run.shows("福建泉州市"));
            // the rehearsal's M8 quake measured from Zhangzhou
            assertEquals("195km", text(alert, R.id.tv_epicentral_distance));
            assertEquals("9", text(alert, R.id.tv_intensity));
            // The countdown is parsed as an integer and only bounded, 31 to 38 inclusive, rather
            // than matched exactly.
            int left = Integer.parseInt(text(alert, R.id.tv_countdown));
            assertTrue(left > 30 && left <= 38);
            // Once the rehearsal has fired, its stored time is cleared.
            assertNull(AppContext.getInstance().getProperty("rehearseTime"));
        }
    }

    @Test
    public void unitScreenKeepsThePickedUnitWhileDrilling() throws Exception {
        try (AppRun run = new AppRun(false)) {
            Activity unit = open(run, RehearseUnitActivity.class);
            // The test waits for the loading indicator to close before tapping the unit field.
            AppRun.waitFor(() -> !WaitingUtil.isShowing(), 10_000);
            AppRun.tap(unit.findViewById(R.id.et_unit));
            run.tap("厦门市思明区实验小学");
            AppRun.tap(unit.findViewById(R.id.btn_start_rehearse));
            List<Intent> sent = shadowOf(run.app).getBroadcastIntents();
            assertTrue(sent.get(sent.size() - 1).getBooleanExtra(DRILL_MODE, false));
            // Picking this unit and starting stores its own drill topic.
            assertEquals("drill_xmsy", AppContext.getInstance().getProperty("sys.drill.topic"));

            run.back();
            unit = open(run, RehearseUnitActivity.class);
            // Reopening the unit screen while drilling shows the unit picked earlier.
            assertEquals("厦门市思明区实验小学", ((TextView) unit.findViewById(R.id.et_unit)).getText().toString());
            AppRun.tap(unit.findViewById(R.id.btn_stop_rehearse));
            assertEquals("off", AppContext.getInstance().getProperty("sys.drill"));
            // After the stop, the start button is shown again.
            assertTrue(unit.findViewById(R.id.btn_start_rehearse).isShown());
        }
    }

    @Test
    public void sheltersNearTheDeviceAreMarkedAndTheRescueTeamsListed() throws Exception {
        try (AppRun run = new AppRun(false)) {
            // in Xiamen: the map centred on the device, the table's shelters nearest first; a tap shows one's title
            MapView map = shelterMap(run, 24.48, 118.09);
            // The map's private state is read through kept: the camera target in "status" and the
            // device position in "myLocationData".
            assertEquals(24.48, ((LatLng) kept(kept(map.getMap(), "status"), "target")).latitude, 1e-9);
            assertEquals(118.09, (double) kept(kept(map.getMap(), "myLocationData"), "longitude"), 1e-9);
            // The markers are kept in the order they were added, nearest shelter first.
            List<Marker> markers = kept(map.getMap(), "markers");
            assertEquals("厦门中山公园应急避难场所", markers.get(0).getTitle());
            assertTrue(markers.subList(0, 5).stream().allMatch(m -> m.getTitle().startsWith("厦门")));
            // toScreen turns the first marker's latitude and longitude into a screen point on the
            // map view.
            PointF at = kept(map, "toScreen", markers.get(0).getPosition().latitude, markers.get(0).getPosition().longitude);
            // A zero-length drag 2 px above that point acts as a tap on the marker.
            drag(map, at.x, at.y - 2, 0, 0);
            // The view most recently added to the map carries the tapped marker's title as its
            // content description.
            assertEquals(markers.get(0).getTitle(), map.getChildAt(map.getChildCount() - 1).getContentDescription());

            Activity shelters = run.top();
            run.tap("救援队伍");
            // The main looper's clock is advanced by one second before the wait for the team list.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AppRun.waitFor(() -> run.shows("泉州蓝天救援队（86人）"), 10_000);
            ListView list = shelters.findViewById(R.id.listView);
            // Every team on the server is listed.
            assertEquals(run.server.older().teams.size(), rows(list));

            // the first team swiped to the left, its second button tapped: the row leaves the list
            ViewGroup row = (ViewGroup) list.getChildAt(list.getHeaderViewsCount());
            // A 250 px swipe left shows both of the row's buttons, and the second of them is
            // tapped.
            drag(list, list.getWidth() - 10, row.getTop() + row.getHeight() / 2f, -250, 0);
            AppRun.tap(((ViewGroup) row.getChildAt(1)).getChildAt(1));
            // The row leaves the list at once, without any wait.
            assertFalse(run.shows("泉州蓝天救援队（86人）"));
            assertEquals(run.server.older().teams.size() - 1, rows(list));
        }
    }

    @Test
    public void plansPulledDownStayListedWhileTheyReload() throws Exception {
        try (AppRun run = new AppRun(false)) {
            ListView list = myPlans(run).findViewById(R.id.listView);
            // Pulling down 400 px starts a reload. The two rows stay counted throughout, and both
            // plan names show again afterwards.
            drag(list, 0, 400);
            assertEquals(2, rows(list));
            AppRun.waitFor(() -> run.shows("家中避险") && run.shows("办公室避险"), 10_000);
        }
    }

    @Test
    public void planRulesNameRequiredAndAViewedPlanCannotBeChanged() throws Exception {
        try (AppRun run = new AppRun(false)) {
            Activity plans = myPlans(run);
            // The stored plan count is kept so the test can prove that a refused save added
            // nothing.
            int stored = run.server.older().plans.size();

            // a new plan without a name is refused on the screen
            AppRun.tap(plans.findViewById(R.id.btn_new_plan));
            Activity set = run.next();
            ((EditText) set.findViewById(R.id.et_measures)).setText("躲到桌下");
            AppRun.tap(set.findViewById(R.id.btn_escape_set));
            // The toast text comes from the screen's own string resource.
            assertEquals(set.getString(R.string.please_input_plan_name), ShadowToast.getTextOfLatestToast());
            assertFalse(set.isFinishing());
            assertEquals(stored, run.server.older().plans.size());

            // a plan opened to view: its stored magnitude and scene, no save, fields locked
            plans = run.back();
            AppRun.waitFor(() -> run.shows("家中避险"), 10_000);
            // 查看 opens the first plan for viewing only.
            run.tap("查看");
            Activity view = run.next();
            assertEquals("办公室避险", ((TextView) view.findViewById(R.id.et_plan_name)).getText().toString());
            // The magnitude spinner shows the plan's stored value, and the office scene is
            // checked.
            assertEquals("5级", ((AdapterView<?>) view.findViewById(R.id.sp_magnitude)).getSelectedItem());
            assertTrue(((RadioButton) view.findViewById(R.id.rbtn_office)).isChecked());
            assertFalse(view.findViewById(R.id.btn_escape_set).isShown());
            // A viewed plan hides the save button and makes the name field unfocusable.
            assertFalse(view.findViewById(R.id.et_plan_name).isFocusable());
        }
    }

    @Test
    public void sheltersFollowTheDeviceAndNoneIsFarFromThem() throws Exception {
        try (AppRun run = new AppRun(false)) {
            List<Marker> markers = kept(shelterMap(run, 26.08, 119.30).getMap(), "markers");
            assertEquals("福州五一广场应急避难场所", markers.get(0).getTitle());
            // In Fuzhou, the first six markers are all Fuzhou shelters.
            assertTrue(markers.subList(0, 6).stream().allMatch(m -> m.getTitle().startsWith("福州")));
            // New York: more than the search's radius (9999999 m) from every shelter
            assertTrue(((List<?>) kept(shelterMap(run, 40.71, -74.0).getMap(), "markers")).isEmpty());
        }
    }

    /** 防灾避险 → 避难场所 from the older home, started by the host with the device at the place: the map. */
    private static MapView shelterMap(AppRun run, double lat, double lon) {
        // Null province, city and district mean only the coordinates are given.
        run.moveTo(lat, lon, null, null, null);
        // The fifth home tile is 防灾避险, whose fourth item opens the shelter map.
        AppRun.tap(run.olderHome().findViewById(R.id.menu_5));
        AppRun.tap(run.next().findViewById(R.id.menu_4));
        return run.next().findViewById(R.id.bmapView);
    }

    /** What the map stand-in keeps to draw (a field), or works out (a method with its arguments). */
    @SuppressWarnings("unchecked")
    private static <T> T kept(Object owner, String name, Object... args) {
        try {
            // Without arguments, the value is read from a declared field of the owner's own class,
            // not from a superclass.
            if (args.length == 0) {
                Field field = owner.getClass().getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            }
            // With arguments, the method must take exactly two doubles, such as toScreen(lat,
            // lon). The varargs are boxed Doubles and are unboxed by invoke.
            Method method = owner.getClass().getDeclaredMethod(name, double.class, double.class);
            method.setAccessible(true);
            return (T) method.invoke(owner, args);
        } catch (ReflectiveOperationException e) {
            // A missing member or a failed call fails the test with the reflection error as its
            // cause.
            throw new AssertionError(e);
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Starts the screen as its host does (a tap on the screen before it), and brings it up. */
    private static Activity open(AppRun run, Class<? extends Activity> type) {
        // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK.
        run.app.startActivity(new Intent(run.app, type).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return run.next();
    }

    private static String nextStarted(AppRun run) {
        // This takes the next intent from the shadow's queue, so the same launch is not returned
        // twice.
        return shadowOf(run.app).getNextStartedActivity().getComponent().getClassName();
    }

    /** The prevention menu's plans tile, signed in on the login screen it opens first, tapped again: user 100001's plans. */
    private static Activity myPlans(AppRun run) {
        Activity prevent = open(run, DisasterPreventActivity.class);
        // Tapping the plans tile while signed out leads to the login screen. After signing in
        // there, the same tile opens the plan list.
        signIn(run, prevent.findViewById(R.id.menu_2));
        AppRun.tap(prevent.findViewById(R.id.menu_2));
        Activity plans = run.next();
        assertTrue(plans instanceof EscapeListActivity);
        // The list is ready once the seeded plan 家中避险 is shown.
        AppRun.waitFor(() -> run.shows("家中避险"), 10_000);
        return plans;
    }

    /** Signs in as the seeded user 100001 on the login screen that the gated tile opens. */
    private static void signIn(AppRun run, View gated) {
        AppRun.tap(gated);
        Activity login = run.next();
        ((EditText) login.findViewById(R.id.etUsername)).setText("13905910001");
        ((EditText) login.findViewById(R.id.etPassword)).setText("123456");
        AppRun.tap(login.findViewById(R.id.btnLogin));
        // Sign-in is done when the login screen finishes, which means it succeeded.
        AppRun.waitFor(login::isFinishing, 10_000);
    }

    /** The view that the test picks, in the topmost window that shows one. */
    private static View view(AppRun run, Predicate<View> pick) {
        // Windows are searched from the end of the list backwards, so a popup's view wins over one
        // on the screen beneath it.
        List<View> windows = run.windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = find(windows.get(i), pick);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("nothing in front");
    }

    private static View find(View view, Predicate<View> pick) {
        // A hidden view is never returned and its subtree is skipped. A shown view that matches is
        // returned before its children are searched.
        if (!view.isShown() || pick.test(view)) {
            return view.isShown() ? view : null;
        }
        // The loop condition also checks for a ViewGroup, so leaf views loop zero times.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), pick);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static ListView listIn(View view) {
        // The search follows first children only. It fails with a ClassCastException if it reaches
        // a leaf that is not a ListView.
        return view instanceof ListView ? (ListView) view : listIn(((ViewGroup) view).getChildAt(0));
    }

    /** The rows of the list's own adapter (its pull indicators aside). */
    private static int rows(ListView list) {
        // For example, an adapter count of 12 with one header and one footer gives 10 rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static OlderApi.EscapePlan plan(AppRun run, String name) {
        for (OlderApi.EscapePlan p : run.server.older().plans) {
            // Names must match exactly. The first plan with the name is returned, or null when
            // none has it.
            if (p.planName.equals(name)) {
                return p;
            }
        }
        return null;
    }

    /** A finger put down on the view's centre and moved by (dx, dy), then lifted. */
    private static void drag(View view, float dx, float dy) {
        // The drag starts at the view's centre.
        drag(view, view.getWidth() / 2f, view.getHeight() / 2f, dx, dy);
    }

    /** A finger put down on the view at (x, y) and moved by (dx, dy), then lifted. */
    private static void drag(View view, float x, float y, float dx, float dy) {
        // All events share one down time, which keeps them in a single gesture.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 10 ms apart cover the distance in equal tenths. For a dy of -300, each
            // move goes 30 px further up.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        // The finger lifts at 110 ms, at the full offset.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // Idling afterwards runs the work the gesture posted, such as a load or a button reveal,
        // before the caller checks the result.
        AppRun.idle();
    }
}
