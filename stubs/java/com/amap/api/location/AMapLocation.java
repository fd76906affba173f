/*
 * Stand-in for the AMap location SDK (com.amap.api.location): a fix with its address, or an error
 * (getErrorCode() != 0: 12 no location permission, 13 no location provider or no fix).
 */
package com.amap.api.location;

public class AMapLocation {

    private double latitude;
    private double longitude;
    private long time;
    private String province = "";
    private String city = "";
    private String district = "";
    private int errorCode;
    private String errorInfo = "success";

    AMapLocation(double latitude, double longitude, long time) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
    }

    AMapLocation(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.time = System.currentTimeMillis();
    }

    void setAddress(String province, String city, String district) {
        this.province = province == null ? "" : province;
        this.city = city == null ? "" : city;
        this.district = district == null ? "" : district;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** When the fix was taken (ms since 1970). */
    public long getTime() {
        return time;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    /** The administrative code of the district: always "", Android's geocoder does not give one. */
    public String getAdCode() {
        return "";
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
