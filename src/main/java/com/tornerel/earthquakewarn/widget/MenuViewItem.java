/*
 * A FrameLayout whose touch area follows the shape drawn in its background bitmap. On the first
 * ACTION_DOWN it caches the background bitmap and the view size. It scales each touch point into
 * bitmap coordinates and turns down the gesture when the pixel there is 0. Other actions go to the
 * normal FrameLayout handling.
 */
package com.tornerel.earthquakewarn.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Only accepts touches that land on non-transparent pixels of the background bitmap.
 */
public class MenuViewItem extends FrameLayout {
    private Bitmap bitmap;
    /**
     * -1 marks that the bitmap and size have not been cached yet.
     */
    private int width = -1;
    private int height = -1;

    public MenuViewItem(Context context) {
        super(context);
    }

    public MenuViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuViewItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Not yet loaded properly
                if (this.width == -1 || 
                    this.height == -1) {
                   // The background must be a BitmapDrawable, otherwise this cast throws.
                   this.bitmap = ((BitmapDrawable) this.getBackground().getCurrent()).getBitmap();
                   this.width = this.getWidth();
                   this.height = this.getHeight();
                }

                if (bitmap == null
                        || x < 0
                        || y < 0
                        || x >= this.width
                        || y >= this.height) {
                    // Returning false on ACTION_DOWN means this view does not take the gesture, so
                    // a view beneath it can receive the touch.
                    return false;
                } else {
                    // To handle different dpi values
                    final int BMPWIDTH = bitmap.getWidth();
                    final int BMPHEIGHT = bitmap.getHeight();

                    // Maps view coordinates to bitmap pixels: in a 200x100 view with a 400x200
                    // bitmap, a touch at (50, 30) reads pixel (100, 60).
                    x = (BMPWIDTH * x) / this.width;
                    y = (BMPHEIGHT * y) / this.height;
                    int touchedRGB = bitmap.getPixel(x, y);

                    // getPixel returns packed ARGB, so 0 means a fully transparent black pixel,
                    // and such touches are passed on.
                    if (touchedRGB == 0) {
                        return false;
                    } else {
                        return super.onTouchEvent(event);
                    }
                }
            }
            default: {
                return super.onTouchEvent(event);
            }
        }

    }
}
