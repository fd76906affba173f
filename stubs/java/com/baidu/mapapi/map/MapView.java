/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map): plain stand-in for the map view. No tiles: it draws a
 * plain background (greener for the satellite type) and, in Web Mercator around the map's centre, the markers
 * added through getMap(), the my-location dot and the InfoWindow (a child view placed over its point; a picture drawn
 * from a text view is described by its text).
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's MapView renders map tiles and moves the map under pan and pinch gestures. This one
 * paints a flat colour and draws its own markers, location dot and bubble, and the view changes
 * only through BaiduMap.setMapStatus.
 */
public class MapView extends FrameLayout {

    private static final int BACKGROUND_NORMAL = 0xFFEEF1EA;
    private static final int BACKGROUND_SATELLITE = 0xFF4F6B45;
    private static final int MARKER = 0xFFE53935;
    private static final int MY_LOCATION = 0xFF1E88E5;

    private final BaiduMap mMap = new BaiduMap(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View mInfoView;
    private float mDownX, mDownY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        if (BitmapDescriptorFactory.sContext == null) {
            BitmapDescriptorFactory.sContext = context.getApplicationContext() == null ? context
                    : context.getApplicationContext();
        }
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /**
     * Empty here, whereas the SDK's MapView resumes its map rendering; onPause likewise does
     * nothing, though the SDK pauses rendering there.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Only clears the markers and the bubble, whereas the SDK's onDestroy releases the map itself.
     */
    public void onDestroy() {
        mMap.markers.clear();
        mMap.hideInfoWindow();
    }

    void showInfoWindow(final InfoWindow window) {
        if (mInfoView != null) {
            removeView(mInfoView);
            mInfoView = null;
        }
        if (window == null || window.position == null) {
            return;
        }
        if (window.view != null) {
            mInfoView = window.view;
        } else if (window.bitmap != null) {
            ImageView image = new ImageView(getContext());
            image.setImageBitmap(window.bitmap.bitmap);
            image.setContentDescription(window.bitmap.text);
            if (window.listener != null) {
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.listener.onInfoWindowClick();
                    }
                });
            }
            mInfoView = image;
        } else {
            return;
        }
        if (mInfoView.getParent() != null) {
            ((android.view.ViewGroup) mInfoView.getParent()).removeView(mInfoView);
        }
        addView(mInfoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = mMap.infoWindow;
        if (mInfoView != null && window != null) {
            PointF p = toScreen(window.position.latitude, window.position.longitude);
            int w = mInfoView.getMeasuredWidth();
            int h = mInfoView.getMeasuredHeight();
            int x = Math.round(p.x - w / 2f);
            int y = Math.round(p.y - h + window.yOffset);
            mInfoView.layout(x, y, x + w, y + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(mMap.mapType == BaiduMap.MAP_TYPE_SATELLITE ? BACKGROUND_SATELLITE : BACKGROUND_NORMAL);
        float density = getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.FILL);
        for (Marker marker : new ArrayList<>(mMap.markers)) {
            PointF p = toScreen(marker.options.position.latitude, marker.options.position.longitude);
            Bitmap icon = marker.options.icon == null ? null : marker.options.icon.bitmap;
            if (icon != null) {
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), mPaint);
            } else {
                mPaint.setColor(MARKER);
                canvas.drawCircle(p.x, p.y - 8 * density, 8 * density, mPaint);
            }
        }
        MyLocationData me = mMap.myLocationData;
        if (mMap.myLocationEnabled && me != null) {
            PointF p = toScreen(me.latitude, me.longitude);
            MyLocationConfiguration config = mMap.myLocationConfiguration;
            if (config != null && config.customMarker != null && config.customMarker.bitmap != null) {
                Bitmap icon = config.customMarker.bitmap;
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight() / 2f, mPaint);
            } else {
                mPaint.setColor(MY_LOCATION);
                canvas.drawCircle(p.x, p.y, 7 * density, mPaint);
                if (config != null && config.enableDirection) {
                    double a = Math.toRadians(me.direction);
                    mPaint.setStrokeWidth(3 * density);
                    canvas.drawLine(p.x, p.y, (float) (p.x + Math.sin(a) * 18 * density),
                            (float) (p.y - Math.cos(a) * 18 * density), mPaint);
                }
            }
        }
    }

    /**
     * Only a tap that stays within touch slop counts, and only for marker clicks. Drags and
     * pinches never pan or zoom, unlike the SDK map, and a tap on empty map reaches no map click
     * listener, since this stub has none.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - mDownX) <= slop && Math.abs(event.getY() - mDownY) <= slop) {
                    Marker marker = markerAt(event.getX(), event.getY());
                    if (marker != null && mMap.markerClickListener != null) {
                        mMap.markerClickListener.onMarkerClick(marker);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /** The marker whose icon (the last drawn, so the topmost) holds the point, or null. */
    private Marker markerAt(float x, float y) {
        float density = getResources().getDisplayMetrics().density;
        List<Marker> markers = mMap.markers;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            PointF p = toScreen(marker.options.position.latitude, marker.options.position.longitude);
            Bitmap icon = marker.options.icon == null ? null : marker.options.icon.bitmap;
            float halfWidth = icon != null ? icon.getWidth() / 2f : 8 * density;
            float height = icon != null ? icon.getHeight() : 16 * density;
            if (x >= p.x - halfWidth && x <= p.x + halfWidth && y >= p.y - height && y <= p.y) {
                return marker;
            }
        }
        return null;
    }

    /** The point on this view of a place, Web Mercator at the map's zoom (256 dp tiles). */
    private PointF toScreen(double latitude, double longitude) {
        LatLng centre = mMap.status.target;
        double world = 256 * Math.pow(2, mMap.status.zoom) * getResources().getDisplayMetrics().density;
        double x = mercatorX(longitude) - mercatorX(centre.longitude);
        double y = mercatorY(latitude) - mercatorY(centre.latitude);
        return new PointF((float) (getWidth() / 2.0 + x * world), (float) (getHeight() / 2.0 + y * world));
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-85, Math.min(85, latitude)));
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2;
    }
}
