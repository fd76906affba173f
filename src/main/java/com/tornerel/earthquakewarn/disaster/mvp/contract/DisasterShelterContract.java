/*
 * Declares the shelter screen contract. Its view extends the project's BaseView instead of IView
 * and adds a URL getter plus Context and Activity, while the model offers selectScope.
 */
package com.tornerel.earthquakewarn.disaster.mvp.contract;

import android.app.Activity;
import android.content.Context;

import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.mvp.view.BaseView;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

public interface DisasterShelterContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends BaseView {
        Activity getActivity();
        Context getContext();
        String getUrl();
    }

    interface Model extends IModel {
        Observable<BaseResponse> selectScope(int scope);
    }
}
