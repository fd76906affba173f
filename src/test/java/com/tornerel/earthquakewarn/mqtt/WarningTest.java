/*
 * Runs the app at home with a fixed location in 晋江 and feeds it warning messages through the MQTT
 * broker. The tests watch three outputs: the activity started next, the notification with id 1,
 * and the acknowledgements the app publishes on EEW/ACK, which run.received collects in order.
 * warning() builds the centre's numbered-key JSON, home() sets the location and subscribes to
 * acknowledgements, and ack() waits for the n-th one and parses it. Acknowledgements also come
 * when the gate shows no screen, so they mark that a message was processed. Topic changes are
 * posted on the EventBus under mqtt_change_topick and are kept in Setting.getCommonTopic.
 */
package com.tornerel.earthquakewarn.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.tornerel.earthquakewarn.AppRun;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.utils.ConfigUtils;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.base.utils.warn.SoundManager;
import com.tornerel.earthquakewarn.common.mvp.model.bean.CityEntity;
import com.tornerel.earthquakewarn.earthquakereport.BulletinTest;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.view.activity.EarlywarningInfoActivity;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

/**
 * Warnings over MQTT as the app receives them at home (a real mosquitto broker): the alert screen with
 * its sound, the notification and the acknowledgement on EEW/ACK; repeats, drills, the topics the app
 * follows, and the rules of the gate and the parser.
 */
@RunWith(RobolectricTestRunner.class)
public class WarningTest {

    /**
     * The fixed topic on which every test publishes its ordinary warnings.
     */
    private static final String WARN = "fjea/eewproject/eewmsg";

    /** The centre's short format, the shock 2 s ago. */
    private static String warning(String eventId, double lon, double lat, String place, double magnitude) {
        // The origin time is set 2 s in the past, so part of the countdown is already used up when
        // the warning arrives.
        String origin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 2_000));
        // substring(11) skips the ten characters of yyyy-MM-dd plus the space, leaving HH:mm:ss
        // for key 7. The magnitude is concatenated as a double, so 6.0 appears as 6.0, which the
        // malformed-message test relies on when it cuts key 6 out.
        return "{\"1\":\"" + eventId + "\",\"2\":\"" + origin + "\",\"3\":" + lon + ",\"4\":" + lat
                + ",\"5\":\"" + place + "\",\"6\":" + magnitude + ",\"7\":\"" + origin.substring(11) + "\"}";
    }

    /** The app at home in 晋江 (福建 unless another province is given), listening to the acknowledgements. */
    private static AppRun home(String province) throws Exception {
        AppRun run = new AppRun(true);
        CityEntity city = new CityEntity("晋江");
        city.setLongitude(118.58);
        city.setLatitude(24.81);
        city.setProvince(province);
        city.setCity("泉州市");
        // Only the location entry is set; the distance, the intensity and the province rule of the
        // gate are all worked out from it.
        Setting.setLocationCityentry(run.app, city);
        run.home();
        // the alert screen's level icon blinks for ever: frames only when the clock is moved
        ShadowChoreographer.setPaused(true);
        // The subscription is made before any warning is published, so even a test's first
        // acknowledgement is caught.
        run.centre("EEW/ACK");
        return run;
    }

    /** The acknowledgement number n (from 1), once it has come. */
    private static JSONObject ack(AppRun run, int n) throws Exception {
        // Waits until at least n messages have been received and takes the n-th. Each entry starts
        // with the topic and a space, which is cut off before parsing.
        String ack = AppRun.waitFor(() -> run.received.size() < n ? null : run.received.get(n - 1), 10_000);
        return new JSONObject(ack.substring("EEW/ACK ".length()));
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the runtime class itself, not at its superclasses, so the
        // field must be declared there.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Notification notification(AppRun run, int id) {
        // The shadow returns null once no notification with that id is posted, which lets tests
        // wait for its removal.
        return shadowOf(run.app.getSystemService(NotificationManager.class)).getNotification(id);
    }

    @Test
    public void warningOpensTheAlertScreenWithSoundNotifiesAndAcknowledges() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // Every media source reports a 500 ms duration with no preparation delay, so the alarm is
        // over after the 600 ms of clock moved below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // Collects every MediaPlayer the app creates, so the first one, the alarm, can be
        // inspected.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        try (AppRun run = home("福建省")) {
            run.publish(WARN, warning("T20240101_01", 119.0, 24.5, "福建泉州", 6.0));

            Activity alert = run.next();
            assertTrue(alert instanceof EarlywarningInfoActivity);
            JSONObject ack = ack(run, 1);
            assertEquals("T20240101_01", ack.getString("1"));
            // Key 2 is 0101 for this real warning; the drill test expects 0201 on the same key.
            assertEquals("0101", ack.getString("2"));
            assertEquals("5a1e2d3c4b5a6978", ack.getString("5"));
            assertEquals("orange", ack.getString("10"));
            assertEquals(6, ack.getInt("12"));
            // The epicentre lies 0.42° east and 0.31° south of 晋江 near latitude 25°, about 42 km
            // and 34 km, which is about 54 km in all. That is the distance in key 13 and on
            // screen.
            assertEquals(54, ack.getInt("13"));
            int countdown = ack.getInt("14");
            assertTrue(countdown > 2);

            assertEquals("福建泉州[真实]", text(alert, R.id.tv_address));
            assertEquals("6", text(alert, R.id.tv_intensity));
            assertEquals("54公里", text(alert, R.id.tv_distance));
            String shown = text(alert, R.id.tv_count_down);
            // The screen may already be one second below key 14 if a tick passed between the
            // acknowledgement and this read.
            assertTrue(shown, shown.equals(countdown + "秒") || shown.equals(countdown - 1 + "秒"));
            assertEquals("福建泉州 发生6.0级地震", notification(run, 1).extras.getString(Notification.EXTRA_TEXT));
            // the map: the epicentre and the intensity rings (2 to 7 for M6) with their labels
            MapView map = alert.findViewById(R.id.map);
            AppRun.waitFor(() -> BulletinTest.drawn(map, "getTexts").size() == 6, 10_000);
            assertEquals(6, BulletinTest.drawn(map, "getPolygons").size());
            assertEquals(1, BulletinTest.drawn(map, "getMarkers").size());

            // the alarm from raw/alert, then the spoken countdown from the assets' clips
            assertEquals(R.raw.alert, shadowOf(players.get(0)).getSourceResId());
            assertTrue(players.get(0).isPlaying());
            // 600 ms of main-looper time passes the 500 ms duration set above, so the alarm player
            // has stopped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            assertFalse(players.get(0).isPlaying());
            // the count ends on the warning's countdown, with the replay open; the clips were spoken
            AppRun.waitFor(() -> alert.findViewById(R.id.btn_again).isEnabled(), 15_000);
            assertEquals(shown, text(alert, R.id.tv_count_down));
            assertNull(ShadowToast.getTextOfLatestToast());
            // The spoken clips play through the SoundManager's SoundPool, whose shadow records
            // each play in playedSounds; more than one entry means several clips were spoken.
            Object clips = field(SoundManager.getInstance(), "soundPool");
            assertTrue(((List<?>) field(Shadow.extract(clips), "playedSounds")).size() > 1);
            // the screen takes the notification away
            AppRun.waitFor(() -> notification(run, 1) == null, 10_000);
        }
    }

    @Test
    public void replayCountsDownAgainOrSaysThereIsNoTime() throws Exception {
        try (AppRun run = home("福建省")) {
            run.publish(WARN, warning("R20240117_01", 119.0, 24.5, "福建泉州", 6.0));
            Activity alert = run.next();
            View replay = alert.findViewById(R.id.btn_again);
            // Replay is disabled while a count runs and enabled at its end, so waiting for it
            // marks the end of the first count.
            AppRun.waitFor(replay::isEnabled, 20_000);
            String countdown = text(alert, R.id.tv_count_down);
            AppRun.tap(replay);
            assertFalse(replay.isEnabled());
            // The text changing within 3 s shows that the replay restarted the count.
            AppRun.waitFor(() -> !text(alert, R.id.tv_count_down).equals(countdown), 3_000);
            AppRun.waitFor(replay::isEnabled, 20_000);
            assertEquals(countdown, text(alert, R.id.tv_count_down));

            // right under the user: no time before the shaking
            run.publish(WARN, warning("R20240118_01", 118.58, 24.81, "福建晋江", 5.0));
            // At zero distance a magnitude 5.0 warning gives intensity 8 and no time left, so the
            // replay only shows a toast.
            Activity under = run.next();
            assertEquals("8", text(under, R.id.tv_intensity));
            assertEquals("0秒", text(under, R.id.tv_count_down));
            AppRun.tap(under.findViewById(R.id.btn_again));
            assertEquals("无预警时间", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void repeatOfTheOpenEventRefreshesItsScreen() throws Exception {
        try (AppRun run = home("福建省")) {
            run.publish(WARN, warning("T20240102_01", 119.0, 24.5, "福建泉州", 6.0));
            Activity alert = run.next();
            assertEquals("6.0级", text(alert, R.id.tv_magnitude));
            assertEquals("54公里", text(alert, R.id.tv_distance));
            ack(run, 1);
            // the second report moves the epicentre and raises the magnitude
            run.publish(WARN, warning("T20240102_02", 119.3, 24.9, "福建莆田", 6.6));
            // The second report keeps the event's number and changes only its suffix, so the open
            // screen is updated instead of a new one being started.
            JSONObject ack = ack(run, 2);
            assertEquals("T20240102_02", ack.getString("1"));
            // run.next returns the same activity and run.top confirms it is still on top, so no
            // second alert screen was stacked.
            assertEquals(alert, run.next());
            assertEquals("6.6级", text(alert, R.id.tv_magnitude));
            assertEquals("福建莆田[真实]", text(alert, R.id.tv_address));
            assertEquals(ack.getInt("12") + "", text(alert, R.id.tv_intensity));
            assertEquals(ack.getInt("13") + "公里", text(alert, R.id.tv_distance));
            String shown = text(alert, R.id.tv_count_down);
            int countdown = ack.getInt("14");
            assertTrue(shown, shown.equals(countdown + "秒") || shown.equals(countdown - 1 + "秒"));
            assertEquals(alert, run.top());
            // The notification with id 1 is replaced rather than added, and it carries the new
            // place and magnitude.
            assertEquals("福建莆田 发生6.6级地震", notification(run, 1).extras.getString(Notification.EXTRA_TEXT));
        }
    }

    @Test
    public void drillTopicOpensADrillScreenAndIsDroppedWhenItCloses() throws Exception {
        try (AppRun run = home("福建省")) {
            // as the drill list does when the server sends a test warning (a drill topic is not kept),
            // then a kept topic behind it
            EventBus.getDefault().post(new TopicBean(3, "drill_sb_5a1e"), "mqtt_change_topick");
            EventBus.getDefault().post(new TopicBean(3, "msg/eew/fj"), "mqtt_change_topick");
            // Waiting for the kept topic in Setting also means the drill subscription posted
            // before it has been handled.
            AppRun.waitFor(() -> Setting.getCommonTopic(run.app).equals("msg/eew/fj"), 10_000);

            // Volume 3 is set first, so both the raise while the screen is up and the return
            // afterwards can be seen.
            ConfigUtils.setCurrentVolume(3, run.app);
            run.publish("drill_sb_5a1e", warning("D20240103_01", 119.0, 24.5, "福建泉州", 6.0));
            Activity drill = run.next();
            assertEquals("福建泉州演习", text(drill, R.id.tv_address));
            // Key 2 is 0201 for a drill, against 0101 for a real warning.
            assertEquals("0201", ack(run, 1).getString("2"));
            // the warning sounds at full volume while the screen is up; the user's volume comes back after
            assertTrue(ConfigUtils.getCurrentVolume(run.app) > 3);

            // the screen gone, its topic is dropped on the app's MQTT thread
            run.back();
            // Lets the MQTT thread finish its pending work, so the drill topic is dropped before
            // the next publish.
            AppRun.mqttDone();
            assertEquals(3, ConfigUtils.getCurrentVolume(run.app));
            run.publish("drill_sb_5a1e", warning("D20240104_01", 119.0, 24.5, "福建泉州", 6.0));
            run.publish("msg/eew/fj", warning("D20240105_01", 119.0, 24.5, "福建泉州", 6.0));
            assertEquals("D20240105_01", ack(run, 2).getString("1"));
            // There are only two acknowledgements in all, so the drill-topic message sent after
            // closing was not received.
            assertEquals(2, run.received.size());
        }
    }

    @Test
    public void commonTopicsAreReplacedAddedAndRemoved() throws Exception {
        try (AppRun run = home("福建省")) {
            // Type 2 replaces the list with xm and qz, type 3 adds zz, type 4 removes xm, and the
            // second type 3 adds nd. The list ends as qz,zz,nd, in that order.
            EventBus.getDefault().post(new TopicBean(2, "msg/eew/xm,msg/eew/qz"), "mqtt_change_topick");
            EventBus.getDefault().post(new TopicBean(3, "test/eew/zz"), "mqtt_change_topick");
            EventBus.getDefault().post(new TopicBean(4, "msg/eew/xm"), "mqtt_change_topick");
            // one more behind the removal, which is done once it is kept
            EventBus.getDefault().post(new TopicBean(3, "msg/eew/nd"), "mqtt_change_topick");
            AppRun.waitFor(() -> Setting.getCommonTopic(run.app).equals("msg/eew/qz,test/eew/zz,msg/eew/nd"), 10_000);

            run.publish("msg/eew/xm", warning("C20240106_01", 119.0, 24.5, "福建泉州", 6.0));
            run.publish("msg/eew/qz", warning("C20240107_01", 119.0, 24.5, "福建泉州", 6.0));
            // The message on the removed xm topic gets no acknowledgement, so the first one
            // belongs to qz.
            assertEquals("C20240107_01", ack(run, 1).getString("1"));
            // Takes the alert screen that the qz warning opened before the next warning is sent.
            run.next();
            run.publish("test/eew/zz", warning("C20240108_01", 119.0, 24.5, "福建泉州", 6.0));
            assertEquals("C20240108_01", ack(run, 2).getString("1"));
        }
    }

    @Test
    public void aTopicThatBeginsAKeptOneIsFollowedToo() throws Exception {
        try (AppRun run = home("福建省")) {
            // Keeping fjxm first checks that adding fj, which fjxm begins with, is not taken as a
            // topic already kept.
            EventBus.getDefault().post(new TopicBean(3, "msg/eew/fjxm"), "mqtt_change_topick");
            EventBus.getDefault().post(new TopicBean(3, "msg/eew/fj"), "mqtt_change_topick");
            AppRun.mqttDone();
            assertEquals("msg/eew/fjxm,msg/eew/fj", Setting.getCommonTopic(run.app));
            run.publish("msg/eew/fj", warning("C20240109_01", 119.0, 24.5, "福建泉州", 6.0));
            assertEquals("C20240109_01", ack(run, 1).getString("1"));
        }
    }

    @Test
    public void gateShowsStrongShakingFromTheRangeSettingAndTaiwanQuakesToFujian() throws Exception {
        try (AppRun run = home("福建省")) {
            // range 4: from intensity 7; the intensity 6 here is notified and acknowledged, not shown
            Setting.setEarthReceiveRange(run.app, 4);
            run.publish(WARN, warning("G20240109_01", 119.0, 24.5, "福建泉州", 6.0));
            assertEquals(6, ack(run, 1).getInt("12"));
            assertEquals("福建泉州 发生6.0级地震", notification(run, 1).extras.getString(Notification.EXTRA_TEXT));
            // Draining pending work first means a missing activity is really absent, not just
            // late.
            AppRun.idle();
            assertNull(shadowOf(run.app).getNextStartedActivity());
            // range 3: from intensity 6
            Setting.setEarthReceiveRange(run.app, 3);
            run.publish(WARN, warning("G20240110_01", 119.0, 24.5, "福建泉州", 6.0));
            ack(run, 2);
            run.next();

            // a Taiwan quake of M5.5 or more is shown in Fujian whatever the intensity, elsewhere not
            run.publish(WARN, warning("G20240111_01", 121.74, 24.15, "台湾花莲县海域", 5.7));
            // From the sea off 花莲, about 3° east, the intensity at 晋江 is only 2, below the 6 that
            // range 3 needs, yet the screen opens.
            assertEquals(2, ack(run, 3).getInt("12"));
            assertTrue(run.next() instanceof EarlywarningInfoActivity);
            // The new location keeps 晋江's coordinates and changes only the province, so the
            // province alone decides the Taiwan rule.
            CityEntity city = new CityEntity("温州");
            city.setLongitude(118.58);
            city.setLatitude(24.81);
            city.setProvince("浙江省");
            Setting.setLocationCityentry(run.app, city);
            run.publish(WARN, warning("G20240112_01", 121.74, 24.15, "台湾花莲县海域", 5.7));
            ack(run, 4);
            AppRun.idle();
            assertNull(shadowOf(run.app).getNextStartedActivity());
        }
    }

    @Test
    public void emptyMessageIsDroppedAndTheNextWarningStillComes() throws Exception {
        try (AppRun run = home("福建省")) {
            // An empty payload must not stop the client: the next warning is still the first one
            // acknowledged.
            run.publish(WARN, "");
            run.publish(WARN, warning("X20240119_01", 119.0, 24.5, "福建泉州", 6.0));
            assertEquals("X20240119_01", ack(run, 1).getString("1"));
        }
    }

    @Test
    public void cancelCloseAndMalformedMessagesAreDropped() throws Exception {
        try (AppRun run = home("福建省")) {
            // The _999 and _888 ids are full warnings dropped by their suffix alone. The third
            // message lacks magnitude key 6, and the fourth is cut-off JSON.
            run.publish(WARN, warning("X20240113_999", 119.0, 24.5, "福建泉州", 6.0));
            run.publish(WARN, warning("X20240113_888", 119.0, 24.5, "福建泉州", 6.0));
            run.publish(WARN, warning("X20240114_01", 119.0, 24.5, "福建泉州", 6.0).replace(",\"6\":6.0", ""));
            run.publish(WARN, "{\"1\":\"X20240115_01\",\"2\":");
            run.publish(WARN, warning("X20240116_01", 119.0, 24.5, "福建泉州", 6.0));
            assertEquals("X20240116_01", ack(run, 1).getString("1"));
            // A single acknowledgement, from the last message sent, shows that the four before it
            // were dropped rather than delayed.
            assertEquals(1, run.received.size());
            assertTrue(run.next() instanceof EarlywarningInfoActivity);
            // Only one alert screen was started, for the one valid warning.
            assertNull(shadowOf(run.app).getNextStartedActivity());
        }
    }
}
