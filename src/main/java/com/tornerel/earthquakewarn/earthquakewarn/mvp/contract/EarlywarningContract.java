/*
 * MVP contract for the screen that shows one or more warnings. The view draws polygons, markers
 * and text on an AMap map, moves its camera, and exposes the warnings either by position or as a
 * whole list. The model fetches a single warning or simulation record as an RxJava Observable.
 * Per-position methods such as setCountDown and getEarlywarning(int) let a presenter address each
 * fragment separately.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.contract;

import android.app.Activity;
import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Text;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.bean.Earlywarning;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface EarlywarningContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        Context getContext();

        void setVpInfoCurrentItem(int infoCurrentItem);

        void setTitle(String title);

        Activity getActivity();

        Polygon drawRectangle(List<LatLng> ll, int fillColor, int strokeColor, float strokeWidth);

        Marker drawMarker(LatLng ll);

        Text drawText(LatLng ll , String text,int color);
        void moveCamera(LatLng ll , double magnitude);

        Earlywarning getEarlywarning(int currentPosition);

        List<Earlywarning> getEarlywarning();

        int getType();

        void setBtnAgainEnabledAll(boolean enabled);

        /**
         * Shows the countdown, in seconds, on the fragment at the given position.
         */
        void setCountDown(int second, int position);

        boolean isCountDown();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        /**
         * id and eventId are optional filters: a zero id or an empty eventId adds no key to the
         * request.
         */
        Observable<BaseResponse<Earlywarning>> getEarlywarnInfo(int id, String eventId);
        /**
         * Takes the id as a String; the shown models send it under the eventId key, and only when
         * it is non-empty.
         */
        Observable<BaseResponse<Earlywarning>> getSimulationInfo(String id);
    }
}
