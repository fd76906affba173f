/*
 * Wraps an AMap location client and a geocode search. The constructor builds the client from an
 * option made by getOnceOption or getOption. A listener is then attached, start and stop run
 * fixes, and close releases the client for good. If the client could not be built it stays null:
 * the instance methods that touch it do nothing, and getLastLocation returns null. The static
 * helpers log a failed fix or save a fix as the stored location city, and geocoding needs
 * setOnGeocodeSearchListener to run before search.
 */
package com.tornerel.earthquakewarn.base.utils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.tornerel.earthquakewarn.base.AppLifecyclesImpl;
import com.tornerel.earthquakewarn.common.mvp.model.bean.CityEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LocationUtils {

    /**
     * Null when construction failed or after close, which is why every use checks it first.
     */
    private AMapLocationClient mLocationClient;
    /**
     * Kept so close can unregister the same listener that was attached.
     */
    private AMapLocationListener mLocationListener;
    private Application application;
    private GeocodeSearch mGeocodeSearch;

    public LocationUtils(Application application, AMapLocationClientOption option) {
        this.application = application;
        try {
            // The client uses the context from AppLifecyclesImpl, while the geocode search later
            // uses the application passed in here.
            mLocationClient = new AMapLocationClient(AppLifecyclesImpl.getContext());
            mLocationClient.setLocationOption(option);
        } catch (Exception e) {
            mLocationClient = null;
            Log.e("AmapError", "location client init failed", e);
        }
    }

    /**
     * The listener is stored even when the client is null, but in that case it never receives
     * results.
     */
    public void setLocationListene(AMapLocationListener aMapLocationListener) {
        this.mLocationListener = aMapLocationListener;
        if (mLocationClient != null) {
            mLocationClient.setLocationListener(aMapLocationListener);
        }
    }

    /**
     * Options for a single high-accuracy fix that includes reverse-geocoded address fields, which
     * saveLocationCity reads.
     */
    public static AMapLocationClientOption getOnceOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //参数设置选择高精度模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        mOption.setNeedAddress(true);
        mOption.setOnceLocation(true);
        return mOption;
    }


    //连续定位
    public static AMapLocationClientOption getOption(int millis) {
        // Same settings as getOnceOption, but fixes keep arriving every millis milliseconds until
        // stop or close.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //参数设置选择高精度模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置可以获取逆地理信息
        mOption.setNeedAddress(true);
        //设置定位间隔时间
        mOption.setInterval(millis);
        mOption.setOnceLocation(false);

        return mOption;
    }

    //开始定位
    public void start() {
        // Stopping first makes start on a running client restart it rather than run twice.
        if (mLocationClient != null) {
            //停止上一次定位
            mLocationClient.stopLocation();
            //开始定位
            mLocationClient.startLocation();
        }
    }

    //停止定位
    public void stop() {
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stopLocation();
        }
    }

    //销毁定位
    public void close() {
        if (mLocationClient != null) {
            //取消监听
            if (mLocationListener != null)
                mLocationClient.unRegisterLocationListener(mLocationListener);
            //停止定位
            if (mLocationClient.isStarted()) {
                mLocationClient.stopLocation();
            }
            // Once destroyed, the field is cleared, so this object cannot locate again and a new
            // LocationUtils is needed.
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    public AMapLocation getLastLocation() {
        if (mLocationClient == null) {
            return null;
        }
        // Returns the client's cached fix without requesting a new one.
        return mLocationClient.getLastKnownLocation();
    }


    /**
     * Error code 0 produces no output, any other code is logged with its message, and a null
     * location is ignored.
     */
    static public void paserAddress(AMapLocation aMapLocation) {
        if (null != aMapLocation) {
            //解析定位结果
            if (aMapLocation.getErrorCode() == 0) {
                //定位到的时间
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String currentTime = df.format(new Date(aMapLocation.getTime()));
            } else {
                //错误，错误信息都在这里面了
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * The name prefers the district and falls back to the city when the district is null or empty,
     * so a fix with district "" is named after its city; the entity is then stored through
     * Setting.
     */
    static public void saveLocationCity(Context context,AMapLocation aMapLocation) {
        if (null == aMapLocation) {
            return;
        }
        CityEntity cityEntity = new CityEntity();
        cityEntity.setLatitude(aMapLocation.getLatitude());
        cityEntity.setLongitude(aMapLocation.getLongitude());
        if (!TextUtils.isEmpty(aMapLocation.getDistrict()))
            cityEntity.setName(aMapLocation.getDistrict());
        else
            cityEntity.setName(aMapLocation.getCity());
        cityEntity.setAdcode(aMapLocation.getAdCode());
        cityEntity.setProvince(aMapLocation.getProvince());
        cityEntity.setCity(aMapLocation.getCity());
        cityEntity.setDistrict(aMapLocation.getDistrict());

        Setting.setLocationCityentry(context,cityEntity);
    }



    /**
     * Builds a fresh GeocodeSearch on each call; if that throws, mGeocodeSearch keeps its earlier
     * value and the listener is not attached.
     */
    public void setOnGeocodeSearchListener(GeocodeSearch.OnGeocodeSearchListener listener){
        //初始化mGeocodeSearch
        try {
            mGeocodeSearch = new GeocodeSearch(application);
        } catch (AMapException e) {
            Log.e("AmapError", "geocode search init failed", e);
            return;
        }
        mGeocodeSearch.setOnGeocodeSearchListener(listener);
    }

    /**
     * mGeocodeSearch is only created in setOnGeocodeSearchListener, so that call must have
     * succeeded first; the result arrives asynchronously on that listener.
     */
    public void search(String position,String city){
        GeocodeQuery positionQuery = new GeocodeQuery(position, city);
        //异步发起地理编码查询
        mGeocodeSearch.getFromLocationNameAsyn(positionQuery);
    }
}
