/*
 * Checks that a fix set with run.moveTo reaches two screens, with reverse geocoding shadowed by
 * AppRun.Geocoding. In the first test the first-run flags are off and the launcher leads to home
 * after a permission grant. After run.startServices(), home's tv_location must show the district,
 * and the saved location city must hold its name and longitude. In the second test the
 * followed-city screen first shows 未定位. Only after a tap on 未获取定位权限, a grant and a services run
 * does it show the district, which is also saved as the location city.
 */
package com.tornerel.earthquakewarn.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.tornerel.earthquakewarn.AppRun;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.common.mvp.model.bean.CityEntity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.FocusCityActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.MainActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The location service: the device's fix goes out as the "location" event to home and to the
 * followed-city screen, which show the place and store it as the user's location city.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppRun.Geocoding.class)
public class LocationServiceTest {

    @Test
    public void fixReachesHome() throws Exception {
        try (AppRun run = new AppRun(false)) {
            Setting.setFirst(run.app, false);
            Setting.setFirstWindow(run.app, false);
            run.moveTo(24.4539, 118.0818, "福建省", "厦门市", "思明区");
            Activity splash = run.launch();
            run.answerPermissions(splash, true);
            Activity home = run.next();
            assertTrue(home instanceof MainActivity2);

            // home asked for the location service
            run.startServices();
            TextView place = home.findViewById(R.id.tv_location);
            AppRun.waitFor(() -> "思明区".contentEquals(place.getText()), 10_000);
            CityEntity location = Setting.getLocationCityEntity(run.app);
            assertEquals("思明区", location.getName());
            // Compared within 1e-6, so the stored longitude must keep the fix's digits rather than
            // a rounded value.
            assertEquals(118.0818, location.getLongitude(), 1e-6);
        }
    }

    @Test
    public void fixReachesTheFollowedCityScreen() throws Exception {
        try (AppRun run = new AppRun(false)) {
            run.moveTo(24.9088, 118.5894, "福建省", "泉州市", "丰泽区");
            // The screen is launched from a plain activity that Robolectric builds, and run.next()
            // picks up what it started.
            FocusCityActivity.launch(Robolectric.setupActivity(Activity.class));
            Activity screen = run.next();
            assertTrue(run.shows("未定位"));

            // the user asks for the place again and allows it
            run.tap("未获取定位权限");
            run.answerPermissions(screen, true);
            // Services run only after the grant, so the fix is delivered in the order a user would
            // cause it.
            run.startServices();
            AppRun.waitFor(() -> run.shows("丰泽区"), 10_000);
            assertEquals("丰泽区", Setting.getLocationCityEntity(run.app).getName());
        }
    }
}
