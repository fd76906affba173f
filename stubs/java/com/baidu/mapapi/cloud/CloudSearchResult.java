/*
 * Stand-in for the Baidu LBS cloud search SDK (com.baidu.mapapi.cloud): one page of places found.
 */
package com.baidu.mapapi.cloud;

import java.util.ArrayList;
import java.util.List;

public class CloudSearchResult {

    public int status;
    public List<CloudPoiInfo> poiList = new ArrayList<>();
}
