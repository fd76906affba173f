/*
 * Tests earthquake bulletins, both those pushed over MQTT and the list fetched from the server. A
 * pushed bulletin is added to the stub server's store and published on a topic as numbered JSON.
 * The tests then wait for the notification with id 2, the home card's place and magnitude, and the
 * detail screen that the content intent opens. Other tests cover the receive-range setting, a
 * switch to the test topic, and the list screen's sorting, expansion, detail map and share. Two
 * public helpers are shared with the warning-list test: drawn reads what the map was given to
 * draw, and sortAndExpand runs the list checks common to both screens.
 */
package com.tornerel.earthquakewarn.earthquakereport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tornerel.earthquakewarn.AppRun;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.common.mvp.model.bean.CityEntity;
import com.tornerel.earthquakewarn.earthquakereport.mvp.model.bean.Bulletin;
import com.tornerel.earthquakewarn.earthquakereport.mvp.view.activity.BulletinInfoActivity;
import com.tornerel.earthquakewarn.earthquakereport.mvp.view.activity.BulletinListActivity;
import com.tornerel.earthquakewarn.mqtt.TopicBean;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;
import java.util.function.ToLongFunction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import stubserver.Store;

/**
 * Bulletins: one over MQTT (the gate, the notification, the home card), and the bulletin list with its
 * sorting, related reports and the detail with its map and share.
 */
@RunWith(RobolectricTestRunner.class)
public class BulletinTest {

    /** The app at home in 厦门, with the bulletins of all ranges. */
    private static AppRun home() throws Exception {
        AppRun run = new AppRun(true);
        CityEntity city = new CityEntity("厦门");
        city.setLongitude(118.09);
        city.setLatitude(24.48);
        city.setProvince("福建省");
        // The located city is stored before home is opened.
        Setting.setLocationCityentry(run.app, city);
        // no do-not-disturb window (22:00-08:00 by default): the bulletins notify at any hour
        Setting.setNightEndTime(run.app, Setting.getNightStartTime(run.app));
        run.home();
        // Listens on EEW/ACK as the centre; the range test waits on run.received for the app's
        // acknowledgement there.
        run.centre("EEW/ACK");
        return run;
    }

    /** The centre's bulletin, the shock a minute ago; the server has it too. */
    private static String bulletin(AppRun run, String eventId, String place, double lon, double lat, double magnitude) {
        Store.BulletinEvent event = new Store.BulletinEvent();
        event.placeName = place;
        event.longitude = lon;
        event.latitude = lat;
        event.depth = 10;
        // Truncating to whole seconds keeps the stored time equal to the second-precision time the
        // message carries. For example, 1,700,000,123,456 minus 60,000 is 1,700,000,063,456, which
        // is stored as 1,700,000,063,000.
        event.shockTime = (System.currentTimeMillis() - 60_000) / 1000 * 1000;
        Store.BulletinReport report = new Store.BulletinReport();
        // Numbering from 990,000 plus the bulletins already stored gives each added report its own
        // id.
        report.id = 990000 + run.server.store().bulletins.size();
        report.eventId = eventId;
        report.autoFlag = "A";
        report.magnitude = magnitude;
        report.createTime = System.currentTimeMillis();
        event.reports.add(report);
        run.server.store().bulletins.add(event);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(event.shockTime));
        // The message carries the event id, the flag, the place, latitude, longitude, depth 10,
        // the magnitude and the formatted shock time under numbered keys; latitude comes before
        // longitude here, the reverse of the parameter order.
        return "{\"1\":\"" + eventId + "\",\"2\":\"A\",\"3\":\"" + place + "\",\"4\":" + lat + ",\"5\":" + lon
                + ",\"6\":10,\"7\":" + magnitude + ",\"8\":1,\"9\":\"\",\"10\":\"" + time + "\"}";
    }

    private static Notification notification(AppRun run) {
        // Returns null until the app has posted its notification with id 2, so waiting on it waits
        // for the post; a later bulletin replaces it under the same id.
        return shadowOf(run.app.getSystemService(NotificationManager.class)).getNotification(2);
    }

    /** What the map stand-in keeps to draw (its polygons, labels, markers). */
    public static List<?> drawn(MapView map, String what) {
        try {
            // getDeclaredMethod reaches AMap's non-public methods by the name given, such as
            // getPolygons or getTexts. Reflective failures become an AssertionError so the helper
            // can be called from lambdas without a throws clause.
            Method method = AMap.class.getDeclaredMethod(what);
            method.setAccessible(true);
            return (List<?>) method.invoke(map.getMap());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void bulletinNotifiesRefreshesTheHomeCardAndOpensItsDetail() throws Exception {
        try (AppRun run = home()) {
            Activity home = run.top();
            run.publish("fjea/eewproject/eqrmsg", bulletin(run, "CC20240201", "福建漳州市龙海区", 117.82, 24.45, 4.6));

            Notification notification = AppRun.waitFor(() -> notification(run), 10_000);
            // The bulletin's flag "A" produces the automatic-measurement title.
            assertEquals("地震速报[自动测定]", notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("福建漳州市龙海区 发生4.6级地震", notification.extras.getString(Notification.EXTRA_TEXT));
            AppRun.waitFor(() -> text(home, R.id.tv_address).startsWith("福建漳州市龙海区"), 10_000);
            assertEquals("4.6", text(home, R.id.tv_level));

            // Sending the content intent stands for the user tapping the notification; the detail
            // it opens shows the same place.
            notification.contentIntent.send();
            Activity detail = run.next();
            assertTrue(detail instanceof BulletinInfoActivity);
            AppRun.waitFor(() -> text(detail, R.id.tv_address).startsWith("福建漳州市龙海区"), 10_000);
        }
    }

    @Test
    public void theNotificationOpensTheNewestBulletin() throws Exception {
        try (AppRun run = home()) {
            run.publish("fjea/eewproject/eqrmsg", bulletin(run, "CC20240205", "福建漳州市龙海区", 117.82, 24.45, 4.6));
            AppRun.waitFor(() -> notification(run), 10_000);
            run.publish("fjea/eewproject/eqrmsg", bulletin(run, "CC20240206", "福建厦门市同安区", 118.15, 24.72, 4.6));
            // The notification keeps its id, so the wait polls until its text names the second
            // place and only then returns it.
            Notification notification = AppRun.waitFor(() -> notification(run).extras.getString(Notification.EXTRA_TEXT)
                    .startsWith("福建厦门市同安区") ? notification(run) : null, 10_000);

            notification.contentIntent.send();
            Activity detail = run.next();
            AppRun.waitFor(() -> text(detail, R.id.tv_address).startsWith("福建厦门市同安区"), 10_000);
        }
    }

    @Test
    public void bulletinsBeyondTheRangeSettingAreNotNotified() throws Exception {
        try (AppRun run = home()) {
            // range 1: within 300 km
            Setting.setBulletinReceiveRange(run.app, 1);
            // 伽师县 lies far beyond 300 km of the located city, so no notification may follow it.
            run.publish("fjea/eewproject/eqrmsg", bulletin(run, "CC20240202", "新疆喀什地区伽师县", 77.2, 39.6, 5.8));
            // a warning behind it: the bulletin has been handled once its acknowledgement comes
            run.publish("fjea/eewproject/eewmsg", "{\"1\":\"B20240203_01\",\"2\":\""
                    + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "\",\"3\":77.2,\"4\":39.6,\"5\":\"新疆\",\"6\":3.0}");
            AppRun.waitFor(() -> !run.received.isEmpty(), 10_000);
            assertNull(notification(run));

            // the test bulletins, followed as the app's other topics are
            EventBus.getDefault().post(new TopicBean(3, "tornerel/eewproject/eqrmsg"), "mqtt_change_topick");
            AppRun.waitFor(() -> Setting.getCommonTopic(run.app).equals("tornerel/eewproject/eqrmsg"), 10_000);
            run.publish("tornerel/eewproject/eqrmsg", bulletin(run, "CC20240204", "福建泉州市永春县", 118.2, 25.3, 3.1));
            Notification notification = AppRun.waitFor(() -> notification(run), 10_000);
            // Bulletins on the test topic get the [测试] suffix after the place in the notification
            // text.
            assertEquals("福建泉州市永春县[测试] 发生3.1级地震", notification.extras.getString(Notification.EXTRA_TEXT));
        }
    }

    /**
     * A list screen of quakes (bulletins, warnings): its rows come newest first, by level from the sort
     * popup; the first row with at least min related reports opens them under it. Gives the rows by level.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> sortAndExpand(AppRun run, Activity list, ToLongFunction<T> time,
                                            ToDoubleFunction<T> magnitude, Function<T, List<?>> related, int min) {
        RecyclerView rows = list.findViewById(R.id.m_RecyclerView);
        BaseQuickAdapter<T, ?> adapter = (BaseQuickAdapter<T, ?>) rows.getAdapter();
        // At least two rows are needed for the order checks to compare anything.
        AppRun.waitFor(() -> adapter.getData().size() > 1, 10_000);
        List<T> data = adapter.getData();
        for (int i = 1; i < data.size(); i++) {
            assertTrue(time.applyAsLong(data.get(i - 1)) >= time.applyAsLong(data.get(i)));
        }
        AppRun.tap(list.findViewById(R.id.toobar_right_img));
        run.tap(list.getString(R.string.b_sort_level));
        // The sort swaps in a new data list, so the wait compares list identity rather than
        // content.
        AppRun.waitFor(() -> adapter.getData() != data, 10_000);
        List<T> byLevel = adapter.getData();
        for (int i = 1; i < byLevel.size(); i++) {
            assertTrue(magnitude.applyAsDouble(byLevel.get(i - 1)) >= magnitude.applyAsDouble(byLevel.get(i)));
        }
        int row = 0;
        // Takes the first row, by level, with at least min related reports; if no row has that
        // many, the index runs past the list and the test fails with an exception.
        while (related.apply(byLevel.get(row)) == null || related.apply(byLevel.get(row)).size() < min) {
            row++;
        }
        rows.scrollToPosition(row);
        // The scroll lays out the row only after the main looper runs, so its view holder exists
        // only after idling.
        AppRun.idle();
        View item = rows.findViewHolderForAdapterPosition(row).itemView;
        AppRun.tap(item.findViewById(R.id.imgView));
        RecyclerView more = item.findViewById(R.id.recy_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        // The nested list shows every related report of the row.
        assertEquals(related.apply(byLevel.get(row)).size(), more.getAdapter().getItemCount());
        return byLevel;
    }

    @Test
    public void bulletinListSortsExpandsAndOpensTheDetailWithMapAndShare() throws Exception {
        try (AppRun run = new AppRun(false)) {
            // The fl_six tile on home opens the bulletin list.
            AppRun.tap(run.home().findViewById(R.id.fl_six));
            Activity list = run.next();
            assertTrue(list instanceof BulletinListActivity);
            RecyclerView rows = list.findViewById(R.id.m_RecyclerView);
            List<Bulletin> byLevel = sortAndExpand(run, list, Bulletin::getShockTime, Bulletin::getMagnitude, Bulletin::getList, 1);

            // the detail: the place, the intensity rings on the map, the share (WeChat is not here)
            Bulletin first = byLevel.get(0);
            // After the level sort, row 0 is the strongest bulletin; tapping its address opens its
            // detail.
            AppRun.tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_address));
            Activity detail = run.next();
            AppRun.waitFor(() -> text(detail, R.id.tv_address).startsWith(first.getPlaceName()), 10_000);
            MapView map = detail.findViewById(R.id.map);
            // The detail draws intensity rings as polygons, and their labels as texts, on the map.
            AppRun.waitFor(() -> !drawn(map, "getPolygons").isEmpty() && !drawn(map, "getTexts").isEmpty(), 10_000);
            AppRun.tap(detail.findViewById(R.id.btn_share));
            // Sharing shows the install-first toast because the app it shares to is not installed
            // here.
            assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        }
    }
}
