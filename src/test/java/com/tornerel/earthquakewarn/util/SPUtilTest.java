/*
 * Writes a string and an int through SPUtil with the Robolectric application context and reads
 * each back under the same key. Both must come back unchanged, and the context must report the
 * app's own package name.
 */
package com.tornerel.earthquakewarn.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Android host runs: the app's preferences file keeps what is written to it.
 */
@RunWith(RobolectricTestRunner.class)
public class SPUtilTest {

    @Test
    public void preferencesRoundTrip() {
        Context context = RuntimeEnvironment.getApplication();
        SPUtil.putStringToSP(context, "user_lat", "24.81");
        SPUtil.putIntToSP(context, "count", 3);
        assertEquals("24.81", SPUtil.getStringFromSP(context, "user_lat"));
        assertEquals(3, SPUtil.getIntFromSP(context, "count"));
        assertEquals("com.tornerel.earthquakewarn", context.getPackageName());
    }
}
