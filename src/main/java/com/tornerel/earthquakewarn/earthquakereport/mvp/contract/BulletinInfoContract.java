/*
 * Defines the two sides of the bulletin detail screen. The View supplies the bulletin and event id
 * it was opened with, draws markers, text labels and polygons on the map, moves the camera and
 * shows the loaded details. The Model returns one Bulletin wrapped in BaseResponse as an
 * Observable.
 */
package com.tornerel.earthquakewarn.earthquakereport.mvp.contract;

import android.app.Activity;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Text;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.earthquakereport.mvp.model.bean.Bulletin;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface BulletinInfoContract {
    interface View extends IView {

        Bulletin getBulletin();

        Marker drawMarker(LatLng latLng);

        Text drawText(LatLng latLng, String text, int bgColor);

        Polygon drawRectangle(List<LatLng> latLngList, int fillColor, int strokeColor, float strokeWidth);

        Activity getActivity();

        String getEventId();

        void showInfo(Bulletin data);

        void moveCamera(LatLng targetLatLng, double magnitude);
    }
    interface Model extends IModel{
        /**
         * Either argument may be null or empty; BulletinInfoModel leaves a blank one out of the
         * request.
         */
        Observable<BaseResponse<Bulletin>> getBulletinInfo(String id, String eventId);
    }

}
