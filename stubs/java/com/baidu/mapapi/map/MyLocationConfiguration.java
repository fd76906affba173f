/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map): how the my-location layer looks (its icon; null draws a
 * blue dot, with the heading when enabled).
 */
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {

    public enum LocationMode {
        NORMAL
    }

    final boolean enableDirection;
    final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }
}
