/*
 * Drives the home screen under Robolectric against the stub server that Mine.run sets up, and
 * checks what it starts at launch, what it redraws when the user comes back to it, and where each
 * button, tile and drawer item leads. Each test opens an AppRun in try-with-resources so the run
 * is closed even when an assertion fails. Mine.home launches the screen. Screens the app asks for
 * are read back in one of two ways: as live activities through run.next, or as recorded intents
 * through Mine.started. One test swaps RxJava's IO scheduler and restores it in finally, and two
 * tests replace geocoding through Robolectric shadows named in @Config.
 */
package com.tornerel.earthquakewarn.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.tornerel.earthquakewarn.AppRun;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.service.LocationService;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.common.mvp.model.bean.CityEntity;
import com.tornerel.earthquakewarn.common.mvp.view.activity.PhotoPreviewActivity;
import com.tornerel.earthquakewarn.common.mvp.view.activity.PickCityActivity;
import com.tornerel.earthquakewarn.common.mvp.view.activity.QrScanActivity;
import com.tornerel.earthquakewarn.common.mvp.view.activity.WebActivity;
import com.tornerel.earthquakewarn.disaster.mvp.view.activity.DisasterEarlywarningActivity;
import com.tornerel.earthquakewarn.disaster.mvp.view.activity.DisasterPreventionActivity;
import com.tornerel.earthquakewarn.disaster.mvp.view.activity.DisasterReportedActivity;
import com.tornerel.earthquakewarn.earthquakereport.mvp.model.bean.Bulletin;
import com.tornerel.earthquakewarn.earthquakereport.mvp.view.activity.BulletinInfoActivity;
import com.tornerel.earthquakewarn.earthquakereport.mvp.view.activity.BulletinListActivity;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.view.activity.EarlywarningListActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.BindPhoneActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.BulletinScopeActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.EqScopeActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.FeedbackActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.FocusCityActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.InstructionsListActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.LoginActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.MainActivity2;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.MineActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.NoDisturbActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.SimulationDrillingListActivity;
import com.tornerel.earthquakewarn.mqtt.MqttConnService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.simple.eventbus.EventBus;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/**
 * The home screen (MainActivity2): its start-up work, the refresh on each return, the bulletin card,
 * the weather, the location, the scan, share and tile buttons, the drawer and its header.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Both location permissions, granted before home starts in the tests that need the location
     * service or a fix.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Drains the application's queue of started-service intents and returns their class names in
     * start order; the queue is consumed, so a second call only sees services started after the
     * first.
     */
    private static List<String> startedServices(AppRun run) {
        List<String> names = new ArrayList<>();
        Intent intent;
        // getNextStartedService returns null once the queue is empty, which ends the loop.
        while ((intent = shadowOf(run.app).getNextStartedService()) != null) {
            names.add(intent.getComponent().getClassName());
        }
        return names;
    }

    /**
     * Name and city get the same value and the province is fixed; home shows the district, so
     * city("厦门", "思明区", 118.09, 24.48) appears on screen as 思明区.
     */
    private static CityEntity city(String name, String district, double longitude, double latitude) {
        CityEntity city = new CityEntity();
        city.setName(name);
        city.setCity(name);
        city.setDistrict(district);
        city.setProvince("福建省");
        city.setLongitude(longitude);
        city.setLatitude(latitude);
        return city;
    }

    @Test
    public void startUpStartsMqttAndLocationAndLoadsFollowedCity() throws Exception {
        
        // The followed city goes into the server store before Mine.home, so it is already there
        // when the start-up load asks for it.
        try (AppRun run = Mine.run()) {
            shadowOf(run.app).grantPermissions(LOCATION);
            Store store = run.server.store();
            Store.City followed = new Store.City();
            followed.id = 9;
            followed.owner = "d5a1e2d3c4b5a6978";
            followed.name = "泉州";
            store.cities.add(followed);

            Mine.home(run);
            List<String> services = startedServices(run);
            assertTrue(services.contains(MqttConnService.class.getName()));
            assertTrue(services.contains(LocationService.class.getName()));
            AlarmManager alarms = (AlarmManager) run.app.getSystemService(Context.ALARM_SERVICE);
            // The first scheduled alarm repeats every 60,000 ms, once a minute.
            assertEquals(60_000, shadowOf(alarms).getNextScheduledAlarm().interval);
            // The followed city arrives over the network, so the test polls Setting for up to 10
            // seconds instead of reading it straight after launch.
            AppRun.waitFor(() -> Setting.getAttentionCityEntity(run.app) != null, 10_000);
            assertEquals("泉州", Setting.getAttentionCityEntity(run.app).getName());
        }
    }

    @Test
    public void returningHomeShowsTheSignedInUserAndSettings() throws Exception {
        try (AppRun run = Mine.run()) {
            MainActivity2 home = Mine.home(run);
            TextView name = home.findViewById(R.id.tv_name);
            // While no one is signed in, the name shows the sign-in/register prompt and the
            // location shows its pending text.
            assertEquals("登录/注册", name.getText().toString());
            assertEquals("定位中...", ((TextView) home.findViewById(R.id.tv_location)).getText().toString());

            // A tap on the name while signed out opens LoginActivity.
            AppRun.tap(name);
            assertTrue(run.next() instanceof LoginActivity);
            // Sign-in and the three settings all change while home is hidden, so only the refresh
            // that runs when home comes back can make them show.
            run.signIn("13905910001");
            Setting.setLocationCityentry(run.app, city("厦门", "思明区", 118.09, 24.48));
            Setting.setEarthReceiveRange(run.app, 2);
            Setting.setNightStartTime(run.app, "23:00");
            assertTrue(run.back() instanceof MainActivity2);

            assertEquals("福州林先生", name.getText().toString());
            assertEquals("思明区", ((TextView) home.findViewById(R.id.tv_location)).getText().toString());
            // A stored range of 2 is titled "5度及以上", while the unchanged default in the drawer
            // test reads "3度及以上".
            assertEquals("地震预警接收范围：5度及以上", ((NavigationView) home.findViewById(R.id.navigation)).getMenu().findItem(R.id.ll_early_warning).getTitle().toString());
            // Only the start time was set; the end stays at its default of 08:00.
            assertEquals("免打扰时间：23:00-08:00", ((NavigationView) home.findViewById(R.id.navigation)).getMenu().findItem(R.id.ll_night).getTitle().toString());
        }
    }

    @Test
    public void bulletinCardShowsTheNewestAndOpensIt() throws Exception {
        try (AppRun run = Mine.run()) {
            MainActivity2 home = Mine.home(run);
            TextView level = home.findViewById(R.id.tv_level);
            // Waits until the first bulletin load has replaced the "--" placeholder, so the change
            // checked below cannot be confused with that initial load.
            AppRun.waitFor(() -> !"--".contentEquals(level.getText()), 10_000);

            // a new bulletin: the MQTT part tells home, which asks the server again
            Store.BulletinEvent event = new Store.BulletinEvent();
            event.placeName = "福建宁德市霞浦县海域";
            event.shockTime = System.currentTimeMillis();
            Store.BulletinReport report = new Store.BulletinReport();
            report.eventId = "CC20990101000001";
            // The address assertion below expects the place name followed by the bracketed label
            // the card shows for this flag.
            report.autoFlag = "I";
            report.magnitude = 4.6;
            event.reports.add(report);
            run.server.store().bulletins.add(event);
            // The posted Bulletin is empty, so anything the card then shows has to come from
            // asking the stub store again; the tag "refresh_bulletin" is what reaches home.
            EventBus.getDefault().post(new Bulletin(), "refresh_bulletin");
            TextView address = home.findViewById(R.id.tv_address);
            AppRun.waitFor(() -> "福建宁德市霞浦县海域[正式测定]".contentEquals(address.getText()), 10_000);
            assertEquals("4.6", level.getText().toString());

            // fl_center is the card's tap target; the info screen must receive the event id of the
            // newest report through its "event_id" extra.
            AppRun.tap(home.findViewById(R.id.fl_center));
            Activity info = run.next();
            assertTrue(info instanceof BulletinInfoActivity);
            assertEquals("CC20990101000001", info.getIntent().getStringExtra("event_id"));
        }
    }

    @Test
    @Config(shadows = AppRun.Geocoding.class)
    public void weatherOfThePlaceOpensTheWeatherPage() throws Exception {
        // the app's network calls run as they are made: each answer is in before the test goes on
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try (AppRun run = Mine.run()) {
            shadowOf(run.app).grantPermissions(LOCATION);
            // Sets the fix and the place names it resolves to before home launches.
            run.moveTo(24.89, 118.61, "福建省", "泉州市", "丰泽区");
            MainActivity2 home = Mine.home(run);
            TextView weather = home.findViewById(R.id.tv_weather);
            // asked before the first fix (0,0, near no city): no weather that could land over the fix's
            assertEquals("--℃", weather.getText().toString());
            // Services start only after home has made its first weather request, so that request
            // goes out with no fix.
            run.startServices();
            AppRun.waitFor(() -> "25℃  晴".contentEquals(weather.getText()), 10_000);
            assertEquals("丰泽区", ((TextView) home.findViewById(R.id.tv_location)).getText().toString());

            AppRun.tap(home.findViewById(R.id.rl_weather));
            Activity web = run.next();
            assertTrue(web instanceof WebActivity);
            // The weather URL carries the district, then longitude and latitude of the fix, then
            // isAPP=true.
            assertTrue(web.getIntent().getStringExtra(WebActivity.P_URL).endsWith("weather.html?name=丰泽区&longitude=118.61&latitude=24.89&isAPP=true"));
        } finally {
            // Restores the default so later tests in the same JVM get the normal IO scheduler even
            // after a failure.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    /** The device's geocoder, which puts every fix in Xiamen's Siming district. */
    @Implements(Geocoder.class)
    public static class SimingGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as present, so code that checks for one goes on to use it.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("福建省");
            address.setLocality("厦门市");
            address.setSubLocality("思明区");
            return Collections.singletonList(address);
        }
    }

    @Test
    @Config(shadows = SimingGeocoder.class)
    public void newPlaceAsksToSwitchCityThenShowsIt() throws Exception {
        try (AppRun run = Mine.run()) {
            shadowOf(run.app).grantPermissions(LOCATION);
            // The stored city is Fuzhou's Gulou district while the fix sits at Xiamen's
            // coordinates and the shadow names Siming, so the two disagree and the app has a
            // reason to offer a switch.
            Setting.setLocationCityentry(run.app, city("福州", "鼓楼区", 119.30, 26.08));
            LocationManager locations = (LocationManager) run.app.getSystemService(Context.LOCATION_SERVICE);
            // The GPS provider is enabled before the fix is set, so it already reads as enabled
            // when the location service starts.
            shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLongitude(118.09);
            fix.setLatitude(24.48);
            fix.setTime(System.currentTimeMillis());
            shadowOf(locations).simulateLocation(fix);
            MainActivity2 home = Mine.home(run);
            run.startServices();
            AppRun.waitFor(() -> run.shows("您所在的城市已改变，是否切换到当前城市？"), 10_000);
            // Answering yes to the switch prompt; the stored location city then takes the district
            // as its name.
            run.tap("是");
            assertEquals("思明区", ((TextView) home.findViewById(R.id.tv_location)).getText().toString());
            assertEquals("思明区", Setting.getLocationCityEntity(run.app).getName());

            // The picker is checked as a recorded intent through Mine.started rather than brought
            // up.
            AppRun.tap(home.findViewById(R.id.tv_location));
            assertEquals(PickCityActivity.class.getName(), Mine.started(run));
        }
    }

    @Test
    public void scanAsksForTheCameraThenOpensTheScanner() throws Exception {
        try (AppRun run = Mine.run()) {
            MainActivity2 home = Mine.home(run);
            AppRun.tap(home.findViewById(R.id.btn_scan));
            // The scanner opens only after the camera permission request is answered with a grant.
            run.answerPermissions(home, true);
            assertTrue(run.next() instanceof QrScanActivity);
        }
    }

    @Test
    public void shareNeedsWechat() throws Exception {
        try (AppRun run = Mine.run()) {
            MainActivity2 home = Mine.home(run);
            AppRun.tap(home.findViewById(R.id.btn_share));
            // No WeChat app is installed under Robolectric, so sharing stops at the install prompt
            // toast.
            assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void tilesOpenTheirScreensDrillsAndReportsOnlySignedIn() throws Exception {
        try (AppRun run = Mine.run()) {
            MainActivity2 home = Mine.home(run);
            // Drills and disaster reports both send a signed-out user to LoginActivity instead of
            // their own screens.
            run.tap("模拟演练");
            assertEquals(LoginActivity.class.getName(), Mine.started(run));
            run.tap("灾情上报");
            assertEquals(LoginActivity.class.getName(), Mine.started(run));

            run.signIn("13905910001");
            // tiles and screens are parallel arrays, so each tile at index i must open the screen
            // at the same index.
            String[] tiles = {"地震预警", "灾害预警", "防灾避险", "模拟演练", "灾情上报", "地震速报"};
            Class<?>[] screens = {EarlywarningListActivity.class, DisasterEarlywarningActivity.class, DisasterPreventionActivity.class,
                    SimulationDrillingListActivity.class, DisasterReportedActivity.class, BulletinListActivity.class};
            for (int i = 0; i < tiles.length; i++) {
                run.tap(tiles[i]);
                // Mine.started pops one intent per tap, so if a tile started no activity or more
                // than one, every later pair would be compared against the wrong intent; the tile
                // text is the failure message.
                assertEquals(tiles[i], screens[i].getName(), Mine.started(run));
            }
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void drawerItemsOpenTheirScreens() throws Exception {
        try (AppRun run = Mine.run()) {
            run.signIn("13905910001");
            MainActivity2 home = Mine.home(run);
            AppRun.tap(home.findViewById(R.id.btn_person));
            Mine.openDrawer(home);
            assertTrue(run.shows("修改绑定手机"));
            // The range and quiet-time titles show the defaults, because this test changes no
            // settings.
            String[] items = {"常用城市管理", "修改绑定手机", "地震预警接收范围：3度及以上", "地震速报接收范围", "免打扰时间：22:00-08:00",
                    "使用说明", "意见反馈", "设置"};
            Class<?>[] screens = {FocusCityActivity.class, BindPhoneActivity.class, EqScopeActivity.class, BulletinScopeActivity.class,
                    NoDisturbActivity.class, InstructionsListActivity.class, FeedbackActivity.class, MineActivity.class};
            for (int i = 0; i < items.length; i++) {
                run.tap(items[i]);
                assertEquals(items[i], screens[i].getName(), Mine.started(run));
            }
            // The header picture opens a photo preview.
            AppRun.tap(home.findViewById(R.id.iv_head));
            assertEquals(PhotoPreviewActivity.class.getName(), Mine.started(run));
        }
    }
}
