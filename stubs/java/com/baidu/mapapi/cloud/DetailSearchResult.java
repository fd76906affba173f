/*
 * Stand-in for the Baidu LBS cloud search SDK (com.baidu.mapapi.cloud): the answer about one place.
 */
package com.baidu.mapapi.cloud;

public class DetailSearchResult {

    public int status;
    public CloudPoiInfo poiInfo;
}
