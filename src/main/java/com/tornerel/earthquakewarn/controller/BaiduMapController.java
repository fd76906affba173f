/*
 * Single shared wrapper around the Baidu location SDK client that takes one position fix per start
 * call. The constructor sets the options and registers the inner listener, and start records the
 * start time and an optional callback. The first usable result stores city, district and
 * coordinates in fields, saves latitude and longitude as app properties, notifies the callback and
 * stops the client. Any other result type stops the client without updating anything, so the
 * getters keep their earlier values, which are 0 and null before the first fix.
 */
package com.tornerel.earthquakewarn.controller;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.tornerel.earthquakewarn.config.AppContext;
import com.tornerel.earthquakewarn.constant.GlobalConstant;

public class BaiduMapController {

    /**
     * Coordinates of the last good fix; other controllers read them when building requests.
     */
    private double lon;
    private double lat;
    /**
     * Set by start and used to log how long the fix took.
     */
    private long starTime;
    private String city;
    private String distric;
    private OnReceiveLocationInfoListener listener;

    /**
     * 定位SDK的核心类
     */
    private LocationClient mLocationClient = null;

    /**
     * 定位监听器
     */
    private BDLocationListener myListener = new MyLocationListener();

    /**
     * BDLocation 定位可选参数对象。
     */
    private LocationClientOption mOption;

    /**单例模式，定位唯一控制的类。<br/>
     * 设置的方法，认为是当场一次定位有效（不需要后面再更改）
     */
    private static BaiduMapController instance = null;

    /**
     * Private, so the instance is reached through getInstance; the SDK client is bound to the
     * application context from AppContext.
     */
    private BaiduMapController() {
        mLocationClient = new LocationClient(AppContext.getInstance());
        // 创建LocationClientOption对象来定位
        mLocationClient.setLocOption(getDefaultLocationClientOption());
        mLocationClient.registerLocationListener(myListener);
    }

    /**
     * The instance is created on the first call and reused after that.
     */
    public static BaiduMapController getInstance() {
        if (instance == null) {
            instance = new BaiduMapController();
        }
        return instance;
    }

    /**
     * Clears any earlier callback, so a fix after this start only updates the fields and stored
     * properties.
     */
    public void start() {
        listener = null;
        mLocationClient.start();
        starTime = System.currentTimeMillis();
    }

    /**
     * Replaces any earlier callback, so only the one passed last is notified.
     */
    public void start(OnReceiveLocationInfoListener listener) {
        this.listener = listener;
        mLocationClient.start();
        starTime = System.currentTimeMillis();
    }

    /**
     * The options are built once and the same object is returned on every later call.
     */
    public LocationClientOption getDefaultLocationClientOption() {
        if (mOption == null) {
            mOption = new LocationClientOption();

            // 设置定位模式
            mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            // 设置定位结果百度经纬度坐标系：bd09ll
            mOption.setCoorType("bd09ll");
            // 设置发起定位请求的间隔时间为3000ms
            mOption.setScanSpan(3000);
            // 返回的定位结果包含地址信息
            mOption.setIsNeedAddress(true);

            mOption.setIsNeedLocationDescribe(true);
            // 返回的定位结果不包含手机机头的方向
            mOption.setNeedDeviceDirect(false);
            // 不启用定位结果通知
            mOption.setLocationNotify(false);
            // stop时不杀死定位服务进程
            mOption.setIgnoreKillProcess(true);

            mOption.setIsNeedLocationDescribe(true);

            // Also asks for a list of nearby points of interest with each result.
            mOption.setIsNeedLocationPoiList(true);

            mOption.SetIgnoreCacheException(false);
        }
        return mOption;
    }

    public String getCity() {
        return city;
    }

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }

    public String getDistric() {
        return distric;
    }

    /**
     * 实现定位回调监听
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only GPS, network, offline and cache results count as a fix; any other type stops
            // the client and leaves the earlier values in place.
            int locType = location.getLocType();
            if (locType != BDLocation.TypeGpsLocation
                    && locType != BDLocation.TypeNetWorkLocation
                    && locType != BDLocation.TypeOffLineLocation
                    && locType != BDLocation.TypeCacheLocation) {
                mLocationClient.stop();
                return;
            }
            city = location.getCity();
            distric = location.getDistrict();
            lat = location.getLatitude();
            lon = location.getLongitude();

            long endTime = System.currentTimeMillis();
            long elapsedTime = endTime - starTime;
            System.out.println(
                    "定位耗时：" + elapsedTime + "-" + lat + "-" + lon);

            // Stored as strings by concatenation, e.g. 24.48 becomes "24.48", so the position is
            // kept in the app's properties.
            AppContext.getInstance().setProperty(GlobalConstant.USER_LAT, lat + "");
            AppContext.getInstance().setProperty(GlobalConstant.USER_LON, lon + "");

            if (listener != null) {
                listener.onReceiveLocationInfo(city, distric, lon, lat);
            }

            // Stopping after the first fix turns the 3000 ms scan interval into one lookup per
            // start call.
            mLocationClient.stop();
        }

    }

    /**
     * Gets one fix; note that lon comes before lat in the arguments.
     */
    public interface OnReceiveLocationInfoListener {

        void onReceiveLocationInfo(String city, String distric, double lon,
                                   double lat);
    }
}
