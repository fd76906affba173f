/*
 * Drives a later app start under Robolectric. Settings mark the first run and first window as done
 * and save a district in Xiamen with coordinates. The launcher activity is then started, its
 * permission request is granted, and the next activity must be home. Once home's address and
 * weather views have text, they are compared with run.server's store. The address must begin with
 * the place name of the bulletin with the largest shockTime, and tv_level must show the magnitude
 * of that bulletin's last report. The weather text must match the store's 厦门 day whose date is
 * today's local midnight.
 */
package com.tornerel.earthquakewarn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.common.mvp.model.bean.CityEntity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.MainActivity2;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.SplashActivity;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/**
 * The app's start: the manifest's launcher, the Application with GlobalConfiguration (the API server
 * from the settings), home with the server's newest bulletin and today's weather.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensHomeWithTheServersBulletinAndWeather() throws Exception {
        try (AppRun run = new AppRun(false)) {
            // a later start: the first run is done and found the device in Xiamen
            Setting.setFirst(run.app, false);
            Setting.setFirstWindow(run.app, false);
            CityEntity place = new CityEntity("思明区");
            place.setLongitude(118.09);
            place.setLatitude(24.48);
            Setting.setLocationCityentry(run.app, place);

            Activity splash = run.launch();
            assertTrue(splash instanceof SplashActivity);
            // The splash's permission request is answered with a grant before the next activity is
            // taken.
            run.answerPermissions(splash, true);
            Activity home = run.next();
            assertTrue(home instanceof MainActivity2);

            TextView address = home.findViewById(R.id.tv_address);
            TextView weather = home.findViewById(R.id.tv_weather);
            // Waits up to 10 000 ms for both views to have text. The weather text only counts once
            // it holds the degree sign followed by two spaces, which is the separator the expected
            // string uses below.
            AppRun.waitFor(() -> address.length() > 0 && weather.getText().toString().contains("℃  "), 10_000);

            Store store = run.server.store();
            // Starts from the first bulletin and keeps the one with the largest shockTime. The
            // comparison is strict, so on a tie the earlier list entry wins. An empty list makes
            // get(0) throw.
            Store.BulletinEvent newest = store.bulletins.get(0);
            for (Store.BulletinEvent event : store.bulletins) {
                if (event.shockTime > newest.shockTime) {
                    newest = event;
                }
            }
            // The last report of that bulletin is the one checked. Its magnitude must appear in
            // tv_level exactly as String.valueOf prints it.
            Store.BulletinReport report = newest.reports.get(newest.reports.size() - 1);
            assertTrue(address.getText().toString().startsWith(newest.placeName));
            assertEquals(String.valueOf(report.magnitude), ((TextView) home.findViewById(R.id.tv_level)).getText().toString());

            // the weather of the saved place's city
            Calendar today = Calendar.getInstance();
            // Clearing hour through millisecond gives today's local midnight, the exact long that
            // the store's day dates are compared with. Any leftover minute or millisecond would
            // make the equality below fail.
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            // findFirst().get() throws if the store has no 厦门 place. The first day equal to
            // midnight is checked, and the test returns there.
            for (Store.WeatherDay day : store.weather.stream().filter(p -> p.name.equals("厦门")).findFirst().get().days) {
                if (day.date == today.getTimeInMillis()) {
                    assertEquals(day.temperature + "  " + day.weather, weather.getText().toString());
                    return;
                }
            }
            // Reached only when the 厦门 place has no day dated today.
            throw new AssertionError("no weather for today on the server");
        }
    }
}
