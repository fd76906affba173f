/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map): a picture drawn on the map (a marker's icon).
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final Bitmap bitmap;
    /** The text of the view it was drawn from, if any: what a screen reader says of the picture. */
    CharSequence text;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
