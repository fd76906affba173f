/*
 * Stand-in for the Baidu LBS cloud search SDK (com.baidu.mapapi.cloud): hears the answers of CloudManager.
 */
package com.baidu.mapapi.cloud;

public interface CloudListener {

    void onGetSearchResult(CloudSearchResult result, int error);

    void onGetDetailSearchResult(DetailSearchResult result, int error);
}
