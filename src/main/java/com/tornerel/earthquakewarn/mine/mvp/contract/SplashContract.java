/*
 * Declares the splash screen contract. Its View only exposes the hosting Activity.
 */
package com.tornerel.earthquakewarn.mine.mvp.contract;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface SplashContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        Activity getActivity();
    }

    /**
     * Declares no methods, so the model side adds nothing beyond IModel.
     */
    interface Model extends IModel {

    }
}
