/*
 * Declares the contract for choosing the earthquake push scope. The View reports the chosen type
 * and list position and can mark an item. The Model saves a type and a push scope, and returns an
 * Observable of the server's reply.
 */
package com.tornerel.earthquakewarn.mine.mvp.contract;

import android.app.Activity;

import com.tornerel.earthquakewarn.base.BaseResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface EqScopeContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        Activity getActivity();

        void  selectItem(int type);
        int  getType();
        int  currentPosition();
    }

    interface Model extends IModel {
        Observable<BaseResponse> savePushScopeSet(int type,  int pushScope);
    }
}
