/*
 * Declares the contract for a disaster report's detail screen. The view reads and sets the comment
 * box and shows pray state, counts, an empty view and network errors. The model pages comments,
 * toggles state through saveOrCancelUserPay, and saves or deletes comments, each as an Observable.
 */
package com.tornerel.earthquakewarn.disaster.mvp.contract;

import android.app.Activity;
import android.content.Context;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.disaster.mvp.model.bean.DisasterInfo;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface DisasterInfoContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        String getComment();
        void setComment(String comment);
        void setPrayState(int type);
        void setCommentVisiable(boolean isVisiable);
        void showNetWorkErr();
        Activity getActivity();
        Context getContext();
        void setNumber(long number);
        android.view.View getEmptyView();
    }

    interface Model extends IModel {
        /**
         * DisasterInfoModel sends pageIndex + 1 as pageNo, so pageIndex here counts from zero.
         */
        Observable<BaseListResponse<DisasterInfo>> getComment(int pageIndex, int pageSize, long dangerId, long userId);
        Observable<BaseResponse> saveOrCancelUserPay(String dangerReportId, long userId);

        Observable<BaseResponse> saveComment(long dangerId, String comment);

        Observable<BaseResponse> deleteComment(long id);
    }
}
