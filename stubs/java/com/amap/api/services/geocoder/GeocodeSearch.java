/*
 * Stand-in for the AMap search SDK (com.amap.api.services): finds places by name through Android's Geocoder,
 * on a background thread; the listener hears on the main thread, with result code 1000 when the lookup ran
 * (the list may be empty) or an AMapException code when it could not.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeocodeSearch {

    private static final int MAX_RESULTS = 10;

    public interface OnGeocodeSearchListener {
        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException("context is null", AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
        }
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<GeocodeAddress> found = new ArrayList<>();
                int code = AMapException.CODE_AMAP_SUCCESS;
                String name = query == null ? null : query.getLocationName();
                if (TextUtils.isEmpty(name) || !Geocoder.isPresent()) {
                    code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
                } else {
                    String city = query.getCity();
                    // Here the city is only put in front of the name text, and it is left off when
                    // the name already contains it; AMap sends the city as a separate constraint
                    // on the search.
                    String lookup = TextUtils.isEmpty(city) || name.contains(city) ? name : city + name;
                    try {
                        List<Address> addresses = new Geocoder(mContext, Locale.getDefault())
                                .getFromLocationName(lookup, MAX_RESULTS);
                        if (addresses != null) {
                            for (Address a : addresses) {
                                if (a.hasLatitude() && a.hasLongitude()) {
                                    String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : lookup;
                                    found.add(new GeocodeAddress(line,
                                            new LatLonPoint(a.getLatitude(), a.getLongitude())));
                                }
                            }
                        }
                    } catch (IOException | IllegalArgumentException e) {
                        code = AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION;
                    }
                }
                final int rCode = code;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onGeocodeSearched(new GeocodeResult(query, found), rCode);
                        }
                    }
                });
            }
        }, "GeocodeSearch").start();
    }
}
