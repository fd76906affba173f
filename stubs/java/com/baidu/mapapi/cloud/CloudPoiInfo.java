/*
 * Stand-in for the Baidu LBS cloud search SDK (com.baidu.mapapi.cloud): one place of a geotable.
 */
package com.baidu.mapapi.cloud;

public class CloudPoiInfo {

    public String title;
    public double latitude;
    public double longitude;
}
