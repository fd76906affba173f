/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps): a polygon on the map.
 */
package com.amap.api.maps.model;

public final class Polygon {

    private final PolygonOptions options;

    public Polygon(PolygonOptions options) {
        this.options = options;
    }

    public PolygonOptions getOptions() {
        return options;
    }
}
