/*
 * Builds one warning at a fixed place and origin time, varying only sendtime, and calculates it
 * against a user at 24.81, 118.58. The tests pin the distance, the countdown, the intensity and
 * the warning text for a message that is early, one that is late, and one that has no send time.
 */
package com.tornerel.earthquakewarn.util.intensity_cal;

import static org.junit.Assert.assertEquals;

import com.tornerel.earthquakewarn.model.Earlywarning;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The older calculator: distance, countdown and intensity from a warning's own times.
 */
@RunWith(RobolectricTestRunner.class)
public class DataProcessorTest {

    private Earlywarning quake(String sendtime) {
        Earlywarning ew = new Earlywarning();
        ew.setPlaceName("福建泉州市");
        ew.setShockTime("2026-12-17 10:00:00");
        ew.setSendtime(sendtime);
        ew.setLongitude(119.0);
        ew.setLatitude(24.5);
        ew.setMagnitude(6.0);
        return ew;
    }

    @Test
    public void warningAtTheUsersPlace() {
        // calc takes the user's latitude first, then longitude.
        DataProcessor dp = new DataProcessor(quake("2026-12-17 10:00:05")).calc(24.81, 118.58);
        // chord at 6371.233 km, truncated
        assertEquals(54, dp.getDistance());
        // 54 km / 3.55 km/s = 15.2 s after the origin, the message came 5 s after it
        assertEquals(10, dp.getCountdown());
        assertEquals(6, dp.getIntensity());
        // The text for a positive countdown has no space before 秒, unlike the zero case below;
        // both forms are pinned exactly.
        assertEquals("10秒!", dp.calWarningTime());
    }

    @Test
    public void passedWaveCountsDownFromZero() {
        // The message arrives 60 s after the origin, long after the 15.2 s arrival, so the
        // countdown stops at 0 instead of going negative.
        DataProcessor dp = new DataProcessor(quake("2026-12-17 10:01:00")).calc(24.81, 118.58);
        assertEquals(0, dp.getCountdown());
        assertEquals("0 秒!", dp.calWarningTime());
    }

    @Test
    public void withoutArrivalTimeOnlyTheDistanceIsComputed() {
        // With a null sendtime the distance is still 54 km; the countdown and intensity keep their
        // zero defaults.
        DataProcessor dp = new DataProcessor(quake(null)).calc(24.81, 118.58);
        assertEquals(54, dp.getDistance());
        assertEquals(0, dp.getCountdown());
        assertEquals(0, dp.getIntensity());
    }
}
