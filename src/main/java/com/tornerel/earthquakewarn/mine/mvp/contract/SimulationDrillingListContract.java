package com.tornerel.earthquakewarn.mine.mvp.contract;

import android.app.Activity;
import android.content.Context;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Simulation;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface SimulationDrillingListContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        Activity getActivity();
        Context getContext();
        int getType();
        String  getId();
        void  showNetWorkErr();
        /**
         * The empty view depends on a code argument, unlike
         * InstructionsListContract.View.getEmptyView().
         */
        android.view.View getEmptyView(int code);

        void setTextVisibility(int status);
    }

    interface Model extends IModel {
        Observable<BaseResponse<Simulation>> close(String id);
        /**
         * list takes a long userId while close and info take a String id.
         */
        Observable<BaseListResponse<Simulation>> list(long userId,int start,int length);
        Observable<BaseResponse<Simulation>> info(String id);
        /**
         * The user id is a long and the rehearse id a String.
         */
        Observable<BaseResponse<Simulation>> join(long userId,String rehearseId);
    }
}
