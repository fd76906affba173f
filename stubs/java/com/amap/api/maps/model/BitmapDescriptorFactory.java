/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps): makes marker icons.
 */
package com.amap.api.maps.model;

import android.graphics.Color;

public final class BitmapDescriptorFactory {

    public static final float HUE_RED = 0.0f;

    private BitmapDescriptorFactory() {
    }

    /** The default pin in this hue (0 to 360). */
    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(Color.HSVToColor(new float[]{hue, 1f, 1f}));
    }
}
