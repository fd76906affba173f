/*
 * Pairs the points of one intensity ellipse with its intensity value. Both are fixed in the
 * constructor, and the list reference is kept as given.
 */
package com.tornerel.earthquakewarn.common.mvp.model.bean;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * 烈度椭圆：椭圆上的点和对应的烈度
 */
public class EllipseBean {

    private List<LatLng> points;//椭圆点
    private int zzld;//烈度

    public EllipseBean(List<LatLng> points, int zzld) {
        this.points = points;
        this.zzld = zzld;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getZzld() {
        return zzld;
    }
}
