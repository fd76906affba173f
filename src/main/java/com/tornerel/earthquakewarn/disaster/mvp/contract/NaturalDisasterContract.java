/*
 * Declares the natural-disaster list contract: the view gives an empty-state view, Context,
 * Activity and a network-error display, and the model fetches NaturalDisaster pages in one of two
 * ways, as warnings filtered by queryType or as a disaster list filtered by newType and
 * thirdDataType.
 */
package com.tornerel.earthquakewarn.disaster.mvp.contract;

import android.app.Activity;
import android.content.Context;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.mvp.view.BaseView;
import com.tornerel.earthquakewarn.disaster.mvp.model.bean.NaturalDisaster;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

public interface NaturalDisasterContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseView {
        android.view.View getEmptyView();
        void showNetWorkErr();
        Activity getActivity();
        Context getContext();

    }

    interface Model extends IModel {
        /**
         * queryType is the only parameter besides the startIndex and size window.
         */
        Observable<BaseListResponse<NaturalDisaster>> getWarn(int queryType, int startIndex, int size);
        /**
         * Both queries return NaturalDisaster lists; disasterList pages with pageNo and pageSize,
         * getWarn with startIndex and size.
         */
        Observable<BaseListResponse<NaturalDisaster>> disasterList(int pageNo, int pageSize, int newType, int thirdDataType);
    }
}
