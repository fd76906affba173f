/*
 * Opens each activity of the older ui package under Robolectric and checks the older home screen.
 * The first test asks the package manager for the app's registered activities and keeps those
 * whose class name starts with the ui package prefix. It builds each one with the intent intentFor
 * makes and runs it through setup. Its window must then be shown or the screen must be finishing,
 * and it is torn down before the next one; the tally must reach 31. The second test builds the
 * older MainActivity, requires all seven menu views to be shown and checks that tapping the
 * seventh asks for EarthquakeActivity.
 */
package com.tornerel.earthquakewarn.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.tornerel.earthquakewarn.AppRun;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.model.Bulletin;
import com.tornerel.earthquakewarn.model.Earlywarning;
import com.tornerel.earthquakewarn.model.Help;
import com.tornerel.earthquakewarn.model.User;
import com.tornerel.earthquakewarn.ui.activity.BulletinSourceActivity;
import com.tornerel.earthquakewarn.ui.activity.EarthquakeActivity;
import com.tornerel.earthquakewarn.ui.activity.EarthquakeDetailActivity;
import com.tornerel.earthquakewarn.ui.activity.EarthquakeSourceActivity;
import com.tornerel.earthquakewarn.ui.activity.HelpContentActivity;
import com.tornerel.earthquakewarn.ui.activity.HtmlActivity;
import com.tornerel.earthquakewarn.ui.activity.ImagePreviewActivity;
import com.tornerel.earthquakewarn.ui.activity.MainActivity;
import com.tornerel.earthquakewarn.ui.activity.PersonalSetActivity;
import com.tornerel.earthquakewarn.util.intensity_cal.DataProcessor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The older app (ui/): each screen the manifest registers opens as Android starts it, with the extras its
 * callers put on the intent; its home shows the menu and a tile opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    @Test
    public void everyOlderScreenOfTheManifestOpens() throws Exception {
        // Each test opens its own AppRun in try-with-resources, so the app and server it holds are
        // closed when the test ends, even after a failed assertion.
        try (AppRun run = new AppRun(false)) {
            List<String> opened = new ArrayList<>();
            // Without GET_ACTIVITIES the package info carries no activities array; with it, every
            // activity the merged manifest registers is listed, including those of other packages.
            for (ActivityInfo info : run.app.getPackageManager()
                    .getPackageInfo(run.app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                // The prefix ends with a dot, so only classes inside the ui package and its
                // subpackages are kept.
                if (!info.name.startsWith("com.tornerel.earthquakewarn.ui.")) {
                    continue;
                }
                // asSubclass throws ClassCastException if a registered name under ui is not an
                // Activity, which fails the test instead of skipping it.
                Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
                // setup drives the screen through create, start, postCreate, resume and visible,
                // as Android does when it starts an activity.
                ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intentFor(run, type)).setup();
                AppRun.idle();
                // A screen that calls finish during its start also passes; the class name is the
                // failure message, so a failure names the screen.
                assertTrue(info.name, screen.get().getWindow().getDecorView().isShown() || screen.get().isFinishing());
                // Each screen is destroyed before the next is built, so no earlier screen is still
                // alive while the next one runs.
                screen.pause().stop().destroy();
                opened.add(info.name);
            }
            // The total must equal the number of ui activities in the manifest, so adding or
            // removing one there changes this count.
            assertEquals(31, opened.size());
        }
    }

    @Test
    public void olderHomeShowsItsMenuAndATileOpensItsScreen() throws Exception {
        try (AppRun run = new AppRun(false)) {
            Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            int[] menu = {R.id.menu_1, R.id.menu_2, R.id.menu_3, R.id.menu_4, R.id.menu_5, R.id.menu_6, R.id.menu_7};
            for (int id : menu) {
                assertTrue(home.findViewById(id).isShown());
            }
            // getNextStartedActivity returns the intent Robolectric recorded for the tap; the
            // target screen is not actually launched.
            AppRun.tap(home.findViewById(R.id.menu_7));
            assertEquals(EarthquakeActivity.class.getName(),
                    shadowOf(run.app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The intent as the older app's callers build it (Android starts the others with none). */
    private static Intent intentFor(AppRun run, Class<? extends Activity> type) {
        Intent intent = new Intent(run.app, type);
        Gson gson = new Gson();
        // Both screens receive the same DataProcessor under both keys, so each finds its data
        // whichever constant it reads.
        if (type == EarthquakeSourceActivity.class || type == EarthquakeDetailActivity.class) {
            Earlywarning quake = gson.fromJson("{\"serverid\":\"1\",\"placeName\":\"福建泉州市\",\"shockTime\":\"2016-01-15 17:04:20\","
                    + "\"longitude\":119.5,\"latitude\":25.0,\"magnitude\":6.0}", Earlywarning.class);
            // The arguments are the user's latitude and then longitude. The JSON has no sendtime,
            // so, as DataProcessorTest shows, only the distance is computed and the countdown and
            // intensity stay 0.
            DataProcessor data = new DataProcessor(quake).calc(26.08, 119.3);
            intent.putExtra(EarthquakeSourceActivity.INTENT_EXTRA_DATA, data);
            intent.putExtra(EarthquakeDetailActivity.INTENT_EXTRA_DATA, data);
        } else if (type == BulletinSourceActivity.class) {
            intent.putExtra(BulletinSourceActivity.INTENT_EXTRA_BULLETIN, gson.fromJson("{\"placeName\":\"福建泉州市\","
                    + "\"shockTime\":\"2016-01-15 17:04:20\",\"longitude\":119.5,\"latitude\":25.0,\"magnitude\":5.1,\"depth\":\"10\"}", Bulletin.class));
        } else if (type == HelpContentActivity.class) {
            intent.putExtra(HelpContentActivity.INTENT_EXTRA_HELP, gson.fromJson("{\"id\":1,\"userId\":2,\"userName\":\"张三\","
                    + "\"helpTime\":\"2016-01-15 17:30\",\"textMsg\":\"需要帮助\",\"state\":0}", Help.class));
        } else if (type == PersonalSetActivity.class) {
            intent.putExtra(PersonalSetActivity.INTENT_EXTRA_USER, new User());
        } else if (type == HtmlActivity.class) {
            // These two extras are keyed by literal strings; TITLE carries a string resource id
            // (an int) and URL a relative path.
            intent.putExtra("TITLE", R.string.notice).putExtra("URL", "/science/noticeList.htm");
        } else if (type == ImagePreviewActivity.class) {
            // The image path points at the test server of this run, so the preview loads a file
            // served locally.
            intent.putExtra(ImagePreviewActivity.INTENT_EXTRA_IMAGE_PATH, run.server.getBaseUrl() + "logo.png");
        }
        return intent;
    }
}
