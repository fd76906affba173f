/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map): plain stand-in for the map controller. It keeps where the
 * map looks, its type, the markers added, the my-location layer and the shown InfoWindow, and has its MapView draw
 * them; there are no map tiles. A tap on a marker's icon calls the marker click listener.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mMapView;
    int mapType = MAP_TYPE_NORMAL;
    MapStatus status = new MapStatus.Builder().build();
    final List<Marker> markers = new ArrayList<>();
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    MyLocationConfiguration myLocationConfiguration;
    InfoWindow infoWindow;
    OnMarkerClickListener markerClickListener;

    BaiduMap(MapView mapView) {
        mMapView = mapView;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        mMapView.invalidate();
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update != null && update.status != null) {
            status = update.status;
            mMapView.requestLayout();
            mMapView.invalidate();
        }
    }

    /** Adds a marker (the only overlay the stand-in has). */
    public void addOverlay(OverlayOptions options) {
        if (options instanceof MarkerOptions && ((MarkerOptions) options).position != null) {
            markers.add(new Marker((MarkerOptions) options));
            mMapView.invalidate();
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        mMapView.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        mMapView.invalidate();
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
        mMapView.invalidate();
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        mMapView.showInfoWindow(window);
    }

    public void hideInfoWindow() {
        infoWindow = null;
        mMapView.showInfoWindow(null);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }
}
