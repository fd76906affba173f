/*
 * MVP contract for the paged warning list: the view provides an empty-state view and shows or
 * hides a selection dialog and a network error, and the model fetches one page as an Observable.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.contract;

import android.app.Activity;
import android.content.Context;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.bean.Earlywarning;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface EarlywarningListContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        Context getContext();

        android.view.View getEmptyView();

        Activity getActivity();

        void showSelectDialog();

        void hideSelectDialog();

        void showNetWorkErr();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {
        /**
         * The shown implementation sends pageNo plus one, so callers pass a zero-based page.
         */
        Observable<BaseListResponse<Earlywarning>> earlywarnList(int pageNo, int pageSize, int orderType, double longitude, double latitude);
    }
}
