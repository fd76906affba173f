/*
 * Declares the contract for the complaint screen. The View supplies the complaint type, the
 * related record id, the typed text and a list position, and it can show or hide a type title. The
 * Model returns Observables. One saves a complaint report and the other loads the list of
 * complaints.
 */
package com.tornerel.earthquakewarn.mine.mvp.contract;

import android.app.Activity;
import android.content.Context;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Complain;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface ComplainContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        Activity getActivity();
        Context getContext();

        void setTypeTitleVisiable(boolean show);

        int getType();
        long getRelativeId();
        String getContent();
        int getPositon();
    }

    interface Model extends IModel {
        /**
         * ComplainModel sends state (the chosen reason) when it is above zero; relativeId and type are always
         * sent.
         */
        Observable<BaseResponse> saveComplainReport(int state,String complainMsg, long relativeId, int type);
        /**
         * Takes no arguments. ComplainModel still sends a request, which carries only a sign
         * computed over an empty map.
         */
        Observable<BaseListResponse<Complain>> getComplaintList();

    }
}
