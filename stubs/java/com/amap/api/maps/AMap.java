/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps): plain stand-in for the map controller. It keeps the
 * camera and what the app adds (markers, labels, polygons) and has its MapView draw them; there are no map
 * tiles.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {

    private final MapView mMapView;
    /** Until moved, the map looks at Beijing, zoom 10. */
    private CameraPosition mCamera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f);
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Text> mTexts = new ArrayList<>();
    private final List<Polygon> mPolygons = new ArrayList<>();

    AMap(MapView mapView) {
        mMapView = mapView;
    }

    public void moveCamera(CameraUpdate update) {
        mCamera = update.getPosition();
        mMapView.invalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        mMapView.invalidate();
        return marker;
    }

    public Text addText(TextOptions options) {
        Text text = new Text(options);
        mTexts.add(text);
        mMapView.invalidate();
        return text;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(options);
        mPolygons.add(polygon);
        mMapView.invalidate();
        return polygon;
    }

    /** Removes every marker, label and polygon. */
    public void clear() {
        mMarkers.clear();
        mTexts.clear();
        mPolygons.clear();
        mMapView.invalidate();
    }

    CameraPosition getCamera() {
        return mCamera;
    }

    List<Marker> getMarkers() {
        return mMarkers;
    }

    List<Text> getTexts() {
        return mTexts;
    }

    List<Polygon> getPolygons() {
        return mPolygons;
    }
}
