/*
 * Declares the contract for a list of EachOther entries. The view supplies an empty-state view, an
 * int type, Context and Activity, and can show network errors. The model pages entries by a flag,
 * deletes one by id and toggles a report through saveOrCancelUserPay.
 */
package com.tornerel.earthquakewarn.disaster.mvp.contract;

import android.app.Activity;
import android.content.Context;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.mvp.view.BaseView;
import com.tornerel.earthquakewarn.disaster.mvp.model.bean.EachOther;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

public interface EachOtherSideContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseView {
        android.view.View getEmptyView();
        Activity getActivity();
        Context getContext();
        int getType();
        void showNetWorkErr();
    }

    interface Model extends IModel {
        /**
         * This version takes only the report id, while the version in DisasterInfoContract also
         * takes a userId.
         */
        Observable<BaseResponse> saveOrCancelUserPay(String dangerReportId);
        Observable<BaseResponse> delete(long id);
        /**
         * The page number is an int; flag ("nearest" or "newest") is passed as a String.
         */
        Observable<BaseListResponse<EachOther>> eachOtherList(int page, String flag);
    }
}
