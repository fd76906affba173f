/*
 * Launches the app from a fresh AppRun and follows the splash along two paths, which the Setting
 * flags isFirst and isFirstWindow select. On the first run the agreement and privacy dialogs come
 * in order, and the guide shows a skip button. Skipping leads to the city picker and then to
 * MainActivity2, with the picked city stored locally and on the server. For the later run both
 * flags are cleared by hand: the splash shows its picture, asks for permission, and opens home no
 * sooner than 2 s after launch.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.tornerel.earthquakewarn.AppRun;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.common.mvp.view.activity.PickCityActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/**
 * The splash: on the first run the agreement and privacy policy, the guide pages and, once skipped, the
 * choice of the followed city before home; on later runs the picture and home after a moment.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstRunAsksAgreementThenFollowedCityThenHome() throws Exception {
        try (AppRun run = new AppRun(false)) {
            Activity splash = run.launch();
            assertEquals(View.VISIBLE, splash.findViewById(R.id.btn_skip).getVisibility());

            AppRun.waitFor(() -> run.shows("服务协议"), 10_000);
            run.tap("同意");
            AppRun.waitFor(() -> run.shows("隐私政策"), 10_000);
            // Agreeing to both texts clears isFirstWindow, so the dialogs are not asked again, and
            // no 同意 button is left on screen.
            run.tap("同意");
            assertFalse(Setting.isFirstWindow(run.app));
            assertFalse(run.shows("同意"));

            run.tap("跳过");
            Activity pick = run.next();
            assertTrue(pick instanceof PickCityActivity);
            assertTrue(splash.isFinishing());
            // The permission is granted so the picker can list cities; 厦门 then becomes the
            // followed city both locally and on the server.
            run.answerPermissions(pick, true);
            AppRun.waitFor(() -> run.shows("厦门"), 10_000);
            run.tap("厦门");

            assertTrue(run.next() instanceof MainActivity2);
            // Picking the city completes the first run, so isFirst turns false.
            assertFalse(Setting.isFirst(run.app));
            assertEquals("厦门", Setting.getAttentionCityEntity(run.app).getName());
            List<Store.City> followed = run.server.store().cities;
            assertEquals(1, followed.size());
            assertEquals("厦门", followed.get(0).name);
        }
    }

    @Test
    public void laterRunShowsThePictureThenHome() throws Exception {
        try (AppRun run = new AppRun(false)) {
            Setting.setFirst(run.app, false);
            Setting.setFirstWindow(run.app, false);

            long start = System.currentTimeMillis();
            Activity splash = run.launch();
            assertEquals(View.VISIBLE, splash.findViewById(R.id.iv_page).getVisibility());
            assertEquals(View.GONE, splash.findViewById(R.id.btn_skip).getVisibility());
            // no guide, no agreement; the location is asked for, and home waits for the answer
            assertEquals(1, run.windows().size());
            // The permission is refused, and even so nothing is started at once: home is still
            // held back by the splash's delay.
            run.answerPermissions(splash, false);
            assertNull(shadowOf(run.app).peekNextStartedActivity());

            assertTrue(run.next() instanceof MainActivity2);
            // Home comes at least 2000 ms after launch, so the picture stays up that long even
            // when the permission was answered sooner.
            assertTrue(System.currentTimeMillis() - start >= 2000);
            assertTrue(splash.isFinishing());
        }
    }
}
