/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map): a picture drawn on the map (a marker's icon).
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
