package com.tornerel.earthquakewarn.base.utils.warn;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;

/**
 * The warning calculation at the user's place: distance, countdown and intensity.
 */
public class EqIntensityUtilTest {

    @Test
    public void warningAtTheUsersPlace() {
        Date now = new Date();
        Date origin = new Date(now.getTime() - 5000);
        DataProcessor dp = EqIntensityUtil.calIntWarningTime(119.0, 24.5, 118.58, 24.81, 6.0, origin, now);
        // haversine at 6378.137 km, truncated to whole km
        assertEquals(Long.valueOf(54), dp.getDistance());
        // 54 km / 4.2 km/s = 12.86 s, less the 5 s already gone
        assertEquals(7, dp.getCountdown());
        // point source, M6.0, 54.7 km chord less half the 14.1 km fault: PGA 48.6 in (44, 89]
        assertEquals(6, dp.getIntensity());
    }

    @Test
    public void quakeWithNoArrivalLeftHasNoCountdown() {
        Date now = new Date();
        Date origin = new Date(now.getTime() - 60000);
        DataProcessor dp = EqIntensityUtil.calIntWarningTime(119.0, 24.5, 118.58, 24.81, 6.0, origin, now);
        assertEquals(0, dp.getCountdown());
        assertEquals(6, dp.getIntensity());
        // the S wave passed 47 s ago
        assertEquals(now.getTime() - 47143, dp.getEqArriveTime().getTime(), 1000);
    }

    @Test
    public void intensityFallsWithDistanceAndRisesWithMagnitude() {
        // M7.0 at the epicentre: distance 0, PGA 1826 in (1414, 2000]
        assertEquals(11, EqIntensityUtil.calIntensity(119.0, 24.5, 7.0, 119.0, 24.5));
        // a small quake far away is not felt
        assertEquals(1, EqIntensityUtil.calIntensity(119.0, 24.5, 3.0, 121.0, 26.0));
        // above M9 the PGA is fixed at 2000 wherever the user is
        assertEquals(11, EqIntensityUtil.calIntensity(119.0, 24.5, 9.5, 125.0, 30.0));
        // the M6.5 to M9 band: M7.0 at 317 km, PGA 7.4 in (2.5, 8]
        assertEquals(3, EqIntensityUtil.calIntensity(119.0, 24.5, 7.0, 121.8, 25.8));
    }

    @Test
    public void intensityTableEdges() {
        assertEquals(1, InstrumentalIntensity.getIntensityFromA(0));
        assertEquals(1, InstrumentalIntensity.getIntensityFromA(0.8));
        assertEquals(2, InstrumentalIntensity.getIntensityFromA(0.81));
        assertEquals(6, InstrumentalIntensity.getIntensityFromA(89));
        assertEquals(7, InstrumentalIntensity.getIntensityFromA(89.01));
        assertEquals(11, InstrumentalIntensity.getIntensityFromA(1999.9));
        assertEquals(11, InstrumentalIntensity.getIntensityFromA(2000));
    }

    @Test
    public void feltDescriptionCoversOneToTwelve() {
        assertEquals("无感", EqIntensityUtil.getEqFeel(1));
        assertEquals("山川易景－一切建筑物普遍毁坏", EqIntensityUtil.getEqFeel(12));
        assertEquals("", EqIntensityUtil.getEqFeel(13));
    }
}
