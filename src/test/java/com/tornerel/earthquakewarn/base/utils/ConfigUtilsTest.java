package com.tornerel.earthquakewarn.base.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The no-disturb window (night start to end, "HH:mm", may cross midnight) that gates bulletin notices.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigUtilsTest {

    private static String hoursFromNow(int hours) {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date(System.currentTimeMillis() + hours * 3600_000L));
    }

    @Test
    public void noDisturbWindowAroundNow() {
        Context context = RuntimeEnvironment.getApplication();
        // a window around now, whether or not it crosses midnight
        Setting.setNightStartTime(context, hoursFromNow(-1));
        Setting.setNightEndTime(context, hoursFromNow(1));
        assertTrue(ConfigUtils.isNoDisturbTime(context));

        // the same ends swapped: the window is the rest of the day
        Setting.setNightStartTime(context, hoursFromNow(1));
        Setting.setNightEndTime(context, hoursFromNow(-1));
        assertFalse(ConfigUtils.isNoDisturbTime(context));

        // start equal to end: no window
        Setting.setNightStartTime(context, hoursFromNow(0));
        Setting.setNightEndTime(context, hoursFromNow(0));
        assertFalse(ConfigUtils.isNoDisturbTime(context));
    }
}
