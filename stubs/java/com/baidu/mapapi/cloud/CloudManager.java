/*
 * Stand-in for the Baidu LBS cloud search SDK (com.baidu.mapapi.cloud): plain stand-in. The geotables live on
 * Baidu's servers, which are not rebuilt, so every search answers, on the main thread, with an empty page and the
 * error NETWORK_ERROR. Nothing is heard after destroy().
 */
package com.baidu.mapapi.cloud;

import android.os.Handler;
import android.os.Looper;

public class CloudManager {

    private static final int NETWORK_ERROR = -1;
    private static CloudManager sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private CloudListener mListener;

    public static synchronized CloudManager getInstance() {
        if (sInstance == null) {
            sInstance = new CloudManager();
        }
        return sInstance;
    }

    public void init(CloudListener listener) {
        mListener = listener;
    }

    public boolean nearbySearch(NearbySearchInfo info) {
        final CloudListener listener = mListener;
        if (listener == null || info == null) {
            return false;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener == listener) {
                    CloudSearchResult result = new CloudSearchResult();
                    result.status = NETWORK_ERROR;
                    listener.onGetSearchResult(result, NETWORK_ERROR);
                }
            }
        });
        return true;
    }

    public void destroy() {
        mListener = null;
    }
}
