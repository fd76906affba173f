/*
 * Stand-in for the Baidu LBS cloud search SDK (com.baidu.mapapi.cloud): a search around a point ("lon,lat") of a
 * geotable kept on Baidu's servers under an access key.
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
