/*
 * Runs the AMap location client inside an Android service and posts each result on EventBus. init
 * builds a LocationUtils with the once option and registers a listener. Each startLocationService
 * call reaches onStartCommand, which starts a location request. onDestroy closes the client.
 * Subscribers receive results only through the "location" EventBus tag.
 */
package com.tornerel.earthquakewarn.base.service;

import android.content.Context;
import android.content.Intent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.tornerel.earthquakewarn.base.utils.LocationUtils;
import com.google.gson.Gson;
import com.jess.arms.base.BaseService;

import org.simple.eventbus.EventBus;

import timber.log.Timber;

public class LocationService extends BaseService {


    private static final String TAG = "LocationService";

    private LocationUtils locationUtils;


    @Override
    public void init() {
        Timber.d("amap  LocationService init");
        locationUtils = new LocationUtils(getApplication(), LocationUtils.getOnceOption());
        locationUtils.setLocationListene(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {

                // Subscribers must listen on the "location" tag to receive the raw AMapLocation
                // object.
                EventBus.getDefault().post(aMapLocation, "location");
                Timber.i("amap  定位结果: "+new Gson().toJson(aMapLocation));

            }
        });
    }

    public static void startLocationService(Context context){
        context.startService(new Intent(context, LocationService.class));
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // locationUtils is assigned only in init, so init must have run before this call or it
        // hits null.
        locationUtils.start();

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        locationUtils.close();
        super.onDestroy();
    }
}
