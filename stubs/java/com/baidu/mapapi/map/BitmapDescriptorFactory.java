/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map): makes BitmapDescriptors from a drawable resource or from
 * a view drawn at its wrapped size (a text view's text kept as the picture's description). Null when there is nothing
 * to draw.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

public final class BitmapDescriptorFactory {

    /** Set by the first MapView, as the SDK's initialisation gives the SDK its context. */
    static Context sContext;

    public static BitmapDescriptor fromResource(int resourceId) {
        if (sContext == null) {
            return null;
        }
        Drawable drawable = sContext.getResources().getDrawable(resourceId, null);
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap);
    }

    public static BitmapDescriptor fromView(View view) {
        if (view == null) {
            return null;
        }
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        BitmapDescriptor descriptor = new BitmapDescriptor(bitmap);
        descriptor.text = view instanceof TextView ? ((TextView) view).getText() : null;
        return descriptor;
    }
}
