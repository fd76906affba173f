/*
 * Stand-in for the Baidu location SDK (com.baidu.location): the options of a LocationClient. The stand-in acts on
 * the scan span and on the address; the other settings are kept by the callers' code and change nothing here.
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    private int scanSpan;
    private boolean needAddress;

    public void setLocationMode(LocationMode mode) {
    }

    /** The fixes are Android's own coordinates (WGS84) whatever type is asked for. */
    public void setCoorType(String coorType) {
    }

    /** Under 1000 ms: one fix a start; else a fix every span until stop(). */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
    }

    public void setLocationNotify(boolean locationNotify) {
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
    }

    public void setIsNeedLocationPoiList(boolean needLocationPoiList) {
    }

    public void SetIgnoreCacheException(boolean ignoreCacheException) {
    }

    int getScanSpan() {
        return scanSpan;
    }

    boolean isNeedAddress() {
        return needAddress;
    }
}
