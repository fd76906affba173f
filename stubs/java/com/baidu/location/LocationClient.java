/*
 * Stand-in for the Baidu location SDK (com.baidu.location): the fix comes from Android's LocationManager (every
 * enabled provider but "passive") and, when the option asks for the address, its city and district from Android's
 * Geocoder on a background thread. Listeners hear on the main thread. start() hands on the newest last known fix
 * at once if there is one, else the first new one; with a scan span of 1000 ms or more a new fix follows every span
 * until stop(). Without location permission or an enabled provider no fix comes (logged).
 */
package com.baidu.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class LocationClient {

    private static final String TAG = "LocationClient";
    private static final ExecutorService GEOCODER = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "BDLocation-geocoder");
            t.setDaemon(true);
            return t;
        }
    });

    private final Context mContext;
    private final LocationManager mLocationManager;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final LocationListener mProviderListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (mStarted) {
                deliver(location);
            }
        }
    };

    public LocationClient(Context context) {
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        mLocationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            mOption = option;
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /** Does nothing while started: the coming fix answers this start too. */
    public void start() {
        if (mStarted) {
            return;
        }
        if (!granted(Manifest.permission.ACCESS_FINE_LOCATION) && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            Log.w(TAG, "no location permission: no fix");
            return;
        }
        List<String> providers = new ArrayList<>();
        for (String provider : mLocationManager.getProviders(true)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                providers.add(provider);
            }
        }
        if (providers.isEmpty()) {
            Log.w(TAG, "no location provider enabled: no fix");
            return;
        }
        mStarted = true;
        try {
            Location newest = null;
            for (String provider : providers) {
                Location last = mLocationManager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
            }
            if (newest != null) {
                deliver(newest);
                if (!mStarted) {
                    return;
                }
            }
            long interval = Math.max(mOption.getScanSpan(), 0);
            for (String provider : providers) {
                mLocationManager.requestLocationUpdates(provider, interval, 0f, mProviderListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            Log.w(TAG, "no location permission: no fix", e);
            stop();
        }
    }

    public void stop() {
        mStarted = false;
        mLocationManager.removeUpdates(mProviderListener);
    }

    private boolean granted(String permission) {
        return mContext.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    private void deliver(Location location) {
        if (mOption.getScanSpan() < 1000) {
            stop();
        }
        // Latitude and longitude are passed on exactly as Android's LocationManager reports them,
        // with no conversion into the coordinate systems that Baidu's SDK returns.
        final BDLocation fix = new BDLocation(location.getLatitude(), location.getLongitude(),
                LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        if (!mOption.isNeedAddress() || !Geocoder.isPresent()) {
            post(fix);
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
                        fix.setAddress(a.getLocality() != null ? a.getLocality() : a.getSubAdminArea(), a.getSubLocality());
                    }
                } catch (IOException | IllegalArgumentException e) {
                    // the fix goes out without its address
                }
                post(fix);
            }
        });
    }

    private void post(final BDLocation fix) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
    }
}
