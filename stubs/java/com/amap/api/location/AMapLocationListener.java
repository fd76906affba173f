/*
 * Stand-in for the AMap location SDK (com.amap.api.location): receives each fix, or the error that stood in
 * for it, on the main thread.
 */
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation aMapLocation);
}
