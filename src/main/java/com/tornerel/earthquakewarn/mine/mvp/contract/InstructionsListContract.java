/*
 * Declares the contract for the instructions list. The View supplies an empty-state view and shows
 * a network error or a waiting state. The Model loads the instruction list and starts a simulation
 * test for a given topic string.
 */
package com.tornerel.earthquakewarn.mine.mvp.contract;

import android.app.Activity;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Instructions;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface InstructionsListContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        Activity getActivity();

        /**
         * Uses the fully qualified android.view.View because the nested interface here is itself
         * named View and would otherwise shadow it.
         */
        android.view.View getEmptyView();
        void  showNetWorkErr();
        void  showWaiting();
        void  hideWaiting();
    }

    interface Model extends IModel {
        Observable<BaseListResponse<Instructions>> getInstruction();
        Observable<BaseResponse> testSimulate(String topic);
    }
}
