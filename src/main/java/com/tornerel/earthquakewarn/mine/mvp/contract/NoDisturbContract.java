/*
 * Declares the contract for do-not-disturb hours. The View shows and reads a start time and an end
 * time as Strings. The Model saves that pair.
 */
package com.tornerel.earthquakewarn.mine.mvp.contract;

import android.app.Activity;

import com.tornerel.earthquakewarn.base.BaseResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface NoDisturbContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        Activity getActivity();

        void  setStartTime(String time);
        void  setEndTime(String time);

        String  getStartTime();
        String  getEndTime();
    }

    interface Model extends IModel {
        /**
         * Both times travel as Strings, so this interface sets no format on them.
         */
        Observable<BaseResponse> saveSleepTimeSet(String startTime, String endTime);
    }
}
