/*
 * Converts a GPS point to the Baidu map coordinate system in two steps. First it adds a
 * polynomial-and-sine offset in metres, turned into degrees, to get the intermediate point. Then
 * it nudges that point's radius and angle and shifts it by fixed amounts. The conversion is
 * applied to every input point.
 */
package com.tornerel.earthquakewarn.util;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图工具类
 */
public class MapUtil {

	private static final double A = 6378245.0;
	private static final double EE = 0.00669342162296594323;
	private static final double X_PI = Math.PI * 3000.0 / 180.0;

	/**
	 * 坐标转换：GPS（WGS-84）坐标转为百度地图坐标（BD-09），经国测局坐标（GCJ-02）
	 */
	public static LatLng converterPoint(LatLng gps) {
		// Both offsets are computed from the distance to longitude 105, latitude 35. At exactly
		// that point, transformLat gives -100 and transformLon gives 300, because every sine term
		// is zero.
		double dLat = transformLat(gps.longitude - 105.0, gps.latitude - 35.0);
		double dLon = transformLon(gps.longitude - 105.0, gps.latitude - 35.0);
		double radLat = gps.latitude / 180.0 * Math.PI;
		double magic = 1 - EE * Math.sin(radLat) * Math.sin(radLat);
		double sqrtMagic = Math.sqrt(magic);
		// The offsets are in metres along the meridian and the parallel. Dividing by the radius
		// per degree turns them into degrees. At latitude 35 this gives roughly -0.0009 degrees of
		// latitude and +0.0033 degrees of longitude.
		dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
		dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
		double gcjLat = gps.latitude + dLat;
		double gcjLon = gps.longitude + dLon;
		// Second step: treat the intermediate point as polar coordinates, then add small radius
		// and angle terms.
		double z = Math.sqrt(gcjLon * gcjLon + gcjLat * gcjLat) + 0.00002 * Math.sin(gcjLat * X_PI);
		double theta = Math.atan2(gcjLat, gcjLon) + 0.000003 * Math.cos(gcjLon * X_PI);
		// The fixed shifts are added after converting back from polar form. LatLng takes latitude
		// first.
		return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
	}

	private static double transformLat(double x, double y) {
		// The polynomial part grows with the distance from the reference point; the sine rows
		// below add waves with periods of 1/3, 1, 2, 6, 24 and 60 degrees.
		double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
		ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
		return ret;
	}

	private static double transformLon(double x, double y) {
		// Uses the same structure as transformLat, with different coefficients and with x driving
		// all the sine rows.
		double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
		ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
		return ret;
	}
}
