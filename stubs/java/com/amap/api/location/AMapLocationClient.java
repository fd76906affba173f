/*
 * Stand-in for the AMap location SDK (com.amap.api.location): the fix comes from Android's LocationManager (every
 * enabled provider but "passive") and, when the option asks for it, the address from Android's Geocoder on a
 * background thread. Listeners hear on the main thread. With setOnceLocation(true) a start gives one fix (the
 * newest last known fix if there is one, else the first new one) and then stops; otherwise a fix comes every
 * interval until stopLocation. Without location permission, or without an enabled provider, the listeners get
 * an AMapLocation with error code 12 or 13 instead.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Unlike the AMap SDK, which runs its own positioning and address lookup, this stub only wraps the
 * platform's location providers and Geocoder. So whether a fix comes, and how precise it is,
 * depends entirely on which of the device's providers are enabled.
 */
public class AMapLocationClient {

    private static final int ERROR_NO_PERMISSION = 12;
    private static final int ERROR_NO_PROVIDER = 13;

    private static final ExecutorService GEOCODER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "AMapLocation-geocoder");
            t.setDaemon(true);
            return t;
        }
    });

    private final Context mContext;
    private final LocationManager mLocationManager;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<AMapLocationListener> mListeners = new ArrayList<>();
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocation mLastLocation;
    private boolean mStarted;
    /** Counts starts, so that a fix of an earlier start is dropped. */
    private int mRun;

    private final LocationListener mProviderListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (!mStarted) {
                return;
            }
            if (mOption.isOnceLocation()) {
                stopLocation();
            }
            deliverFix(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            mOption = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        mListeners.remove(listener);
    }

    public boolean isStarted() {
        return mStarted;
    }

    /** The last fix this client delivered, or null. */
    public AMapLocation getLastKnownLocation() {
        return mLastLocation;
    }

    public void startLocation() {
        stopLocation();
        mStarted = true;
        mRun++;
        if (!hasPermission()) {
            fail(ERROR_NO_PERMISSION, "缺少定位权限");
            return;
        }
        List<String> providers = new ArrayList<>();
        for (String provider : mLocationManager.getProviders(true)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                providers.add(provider);
            }
        }
        if (providers.isEmpty()) {
            fail(ERROR_NO_PROVIDER, "定位失败，没有可用的定位服务");
            return;
        }
        try {
            if (mOption.isOnceLocation()) {
                Location last = newestLastKnown(providers);
                if (last != null) {
                    stopLocation();
                    deliverFix(last);
                    return;
                }
            }
            for (String provider : providers) {
                mLocationManager.requestLocationUpdates(provider, mOption.isOnceLocation() ? 0 : mOption.getInterval(),
                        0f, mProviderListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            fail(ERROR_NO_PERMISSION, "缺少定位权限");
        }
    }

    public void stopLocation() {
        mStarted = false;
        mLocationManager.removeUpdates(mProviderListener);
    }

    public void onDestroy() {
        stopLocation();
        mListeners.clear();
    }

    private boolean hasPermission() {
        return granted(Manifest.permission.ACCESS_FINE_LOCATION) || granted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private boolean granted(String permission) {
        return mContext.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    private Location newestLastKnown(List<String> providers) {
        Location newest = null;
        for (String provider : providers) {
            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l != null && (newest == null || l.getTime() > newest.getTime())) {
                newest = l;
            }
        }
        return newest;
    }

    private void fail(int code, String info) {
        if (mOption.isOnceLocation()) {
            stopLocation();
        }
        final AMapLocation error = new AMapLocation(code, info + " (" + code + ")");
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                dispatch(error);
            }
        });
    }

    private void deliverFix(Location location) {
        final AMapLocation fix = new AMapLocation(location.getLatitude(), location.getLongitude(), location.getTime());
        final int run = mRun;
        // With setNeedAddress(true) but no Geocoder on the device, the fix still goes out, with
        // empty province, city and district. The SDK would fill these from its own address lookup.
        if (!mOption.isNeedAddress() || !Geocoder.isPresent()) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(fix);
                }
            });
            return;
        }
        final Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        GEOCODER.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> addresses = geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        Address a = addresses.get(0);
                        String city = a.getLocality() != null ? a.getLocality() : a.getSubAdminArea();
                        fix.setAddress(a.getAdminArea(), city, a.getSubLocality());
                    }
                } catch (IOException | IllegalArgumentException e) {
                    // the fix goes out without its address
                }
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (run == mRun) {
                            dispatch(fix);
                        }
                    }
                });
            }
        });
    }

    private void dispatch(AMapLocation location) {
        if (location.getErrorCode() == 0) {
            mLastLocation = location;
        }
        for (AMapLocationListener listener : new ArrayList<>(mListeners)) {
            listener.onLocationChanged(location);
        }
    }
}
