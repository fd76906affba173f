/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps): plain stand-in for the map view. No tiles: it draws a
 * plain background and, in Web Mercator around the camera, the polygons, markers and labels added through
 * getMap(). It keeps the camera across onSaveInstanceState/onCreate.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;

import java.util.List;

/**
 * Unlike the AMap MapView, which renders tiles with OpenGL and lets the user pan and zoom by
 * touch, this view draws on a Canvas and has no touch handling. The camera only moves when the app
 * calls moveCamera.
 */
public class MapView extends FrameLayout {

    private static final int BACKGROUND = 0xFFEEF1EA;
    private static final String KEY_LAT = "com.amap.api.maps.MapView.lat";
    private static final String KEY_LNG = "com.amap.api.maps.MapView.lng";
    private static final String KEY_ZOOM = "com.amap.api.maps.MapView.zoom";

    private final AMap mMap = new AMap(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public AMap getMap() {
        return mMap;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_ZOOM)) {
            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(
                    new LatLng(savedInstanceState.getDouble(KEY_LAT), savedInstanceState.getDouble(KEY_LNG)),
                    savedInstanceState.getFloat(KEY_ZOOM))));
        }
    }

    /**
     * onResume and onPause do nothing here, while the SDK's MapView resumes and pauses its
     * rendering in them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = mMap.getCamera();
        outState.putDouble(KEY_LAT, camera.target.latitude);
        outState.putDouble(KEY_LNG, camera.target.longitude);
        outState.putFloat(KEY_ZOOM, camera.zoom);
    }

    public void onDestroy() {
        mMap.clear();
    }

    /** The point on this view of a place, Web Mercator at the camera's zoom (256 dp tiles). */
    private PointF toScreen(LatLng point, CameraPosition camera) {
        double world = 256 * Math.pow(2, camera.zoom) * getResources().getDisplayMetrics().density;
        double x = mercatorX(point.longitude) - mercatorX(camera.target.longitude);
        double y = mercatorY(point.latitude) - mercatorY(camera.target.latitude);
        return new PointF((float) (getWidth() / 2.0 + x * world), (float) (getHeight() / 2.0 + y * world));
    }

    private static double mercatorX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-85, Math.min(85, latitude)));
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(BACKGROUND);
        CameraPosition camera = mMap.getCamera();
        for (Polygon polygon : mMap.getPolygons()) {
            PolygonOptions o = polygon.getOptions();
            List<LatLng> points = o.getPoints();
            if (points.size() < 2) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                PointF p = toScreen(points.get(i), camera);
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            path.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(o.getFillColor());
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(o.getStrokeWidth());
            mPaint.setColor(o.getStrokeColor());
            canvas.drawPath(path, mPaint);
        }
        float radius = 8 * getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.FILL);
        for (Marker marker : mMap.getMarkers()) {
            if (marker.getOptions().getPosition() == null) {
                continue;
            }
            PointF p = toScreen(marker.getOptions().getPosition(), camera);
            // Each marker is drawn as a filled circle in its icon's colour, not as the icon's
            // bitmap the way the SDK draws it.
            mPaint.setColor(marker.getOptions().getIcon().getColor());
            canvas.drawCircle(p.x, p.y - radius, radius, mPaint);
        }
        for (Text text : mMap.getTexts()) {
            TextOptions o = text.getOptions();
            if (o.getPosition() == null || o.getText() == null) {
                continue;
            }
            PointF p = toScreen(o.getPosition(), camera);
            mPaint.setTextSize(o.getFontSize());
            float width = mPaint.measureText(o.getText());
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            RectF box = new RectF(p.x - width / 2 - 4, p.y + fm.ascent - 4, p.x + width / 2 + 4, p.y + fm.descent + 4);
            mPaint.setColor(o.getBackgroundColor());
            canvas.drawRect(box, mPaint);
            mPaint.setColor(o.getFontColor());
            canvas.drawText(o.getText(), p.x - width / 2, p.y, mPaint);
        }
    }
}
