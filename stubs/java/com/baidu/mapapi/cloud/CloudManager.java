/*
 * Stand-in for the Baidu LBS cloud search SDK (com.baidu.mapapi.cloud): the geotables live on Baidu's servers, so
 * each one asked is a small data file beside this class (geotable-ID.csv: title,latitude,longitude). nearbySearch
 * finds the table's places within radius metres of location ("lon,lat"; great-circle distance as DistanceUtil
 * gives), nearest first, and answers page pageIndex (from 0) of pageSize of them, on the main thread, status 0; past
 * the last page the page is empty. A table not kept here or a location that cannot be read answers an empty page
 * and the error NETWORK_ERROR. The access key is not checked. Nothing is heard after destroy().
 */
package com.baidu.mapapi.cloud;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CloudManager {

    private static final int OK = 0;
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
        final CloudSearchResult result = search(info);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener == listener) {
                    listener.onGetSearchResult(result, result.status);
                }
            }
        });
        return true;
    }

    public void destroy() {
        mListener = null;
    }

    private static CloudSearchResult search(NearbySearchInfo info) {
        CloudSearchResult result = new CloudSearchResult();
        result.status = NETWORK_ERROR;
        final LatLng centre;
        List<CloudPoiInfo> places;
        try {
            String[] at = info.location.split(",");
            centre = new LatLng(Double.parseDouble(at[1].trim()), Double.parseDouble(at[0].trim()));
            places = table(info.geoTableId);
        } catch (RuntimeException | IOException e) {
            return result;
        }
        if (places == null) {
            return result;
        }
        List<CloudPoiInfo> near = new ArrayList<>();
        for (CloudPoiInfo place : places) {
            if (distance(centre, place) <= info.radius) {
                near.add(place);
            }
        }
        Collections.sort(near, new Comparator<CloudPoiInfo>() {
            @Override
            public int compare(CloudPoiInfo a, CloudPoiInfo b) {
                return Double.compare(distance(centre, a), distance(centre, b));
            }
        });
        int size = Math.max(info.pageSize, 0);
        int from = Math.max(info.pageIndex, 0) * size;
        if (from < near.size()) {
            result.poiList.addAll(near.subList(from, Math.min(from + size, near.size())));
        }
        result.status = OK;
        return result;
    }

    private static double distance(LatLng centre, CloudPoiInfo place) {
        return DistanceUtil.getDistance(centre, new LatLng(place.latitude, place.longitude));
    }

    /** The places of the geotable's file, or null when none is kept for the id. */
    private static List<CloudPoiInfo> table(int geoTableId) throws IOException {
        InputStream in = CloudManager.class.getResourceAsStream("geotable-" + geoTableId + ".csv");
        if (in == null) {
            return null;
        }
        List<CloudPoiInfo> places = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            boolean header = true;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                if (header) {
                    header = false;
                    continue;
                }
                String[] fields = line.split(",");
                CloudPoiInfo place = new CloudPoiInfo();
                place.title = fields[0].trim();
                place.latitude = Double.parseDouble(fields[1].trim());
                place.longitude = Double.parseDouble(fields[2].trim());
                places.add(place);
            }
        }
        return places;
    }
}
