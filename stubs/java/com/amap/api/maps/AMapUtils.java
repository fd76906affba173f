/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps): map arithmetic.
 */
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.LatLng;

public final class AMapUtils {

    private AMapUtils() {
    }

    /** The distance between the two points on the WGS84 ellipsoid, in metres. */
    public static float calculateLineDistance(LatLng from, LatLng to) {
        float[] results = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results);
        return results[0];
    }
}
