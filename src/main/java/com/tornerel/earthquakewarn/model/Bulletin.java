/*
 * Holds one rapid earthquake report: epicentre place name, shock time as text, coordinates,
 * magnitude, focal depth as text and an integer intensity. Every field has a getter, and all but
 * intensity have a setter. It is Serializable, so a whole report can be written out and read back
 * with Java serialization.
 */
package com.tornerel.earthquakewarn.model;

import java.io.Serializable;

/**
 * 地震速报信息
 */
public class Bulletin implements Serializable {

	/**
	 * Kept at 1 so stored or passed serialized forms stay readable while the fields change
	 * compatibly.
	 */
	private static final long serialVersionUID = 1L;

	private String placeName; // 震中地名
	private String shockTime; // 发震时刻
	private double longitude; // 震中经度
	private double latitude; // 震中纬度
	private double magnitude; // 震级
	/**
	 * Depth is a string, not a number, so callers must parse it before comparing or calculating.
	 */
	private String depth; // 震源深度（千米）
	/**
	 * Only a getter exists, so code outside the class cannot change intensity.
	 */
	private int intensityInt; // 烈度

	public String getPlaceName() {
		return placeName;
	}

	public void setPlaceName(String placeName) {
		this.placeName = placeName;
	}

	public String getShockTime() {
		return shockTime;
	}

	public void setShockTime(String shockTime) {
		this.shockTime = shockTime;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getMagnitude() {
		return magnitude;
	}

	public void setMagnitude(double magnitude) {
		this.magnitude = magnitude;
	}

	public String getDepth() {
		return depth;
	}

	public void setDepth(String depth) {
		this.depth = depth;
	}

	public int getIntensityInt() {
		return intensityInt;
	}
}
