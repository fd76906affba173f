/*
 * Stand-in for the Baidu LBS cloud search SDK (com.baidu.mapapi.cloud): a search within radius metres of a point
 * ("lon,lat") in a geotable (here the file CloudManager keeps beside it), one page of pageSize at a time.
 */
package com.baidu.mapapi.cloud;

public class NearbySearchInfo {

    public String ak;
    public int geoTableId;
    public int radius;
    public String location;
    public int pageIndex;
    public int pageSize;
}
