/*
 * Pairs an empty view interface with a model whose single call, selectScope, takes an int scope
 * and emits an Observable of BaseResponse.
 */
package com.tornerel.earthquakewarn.disaster.mvp.contract;

import com.tornerel.earthquakewarn.base.BaseResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface DisasterEachOtherContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

    }

    interface Model extends IModel {
        Observable<BaseResponse> selectScope(int scope);
    }
}
