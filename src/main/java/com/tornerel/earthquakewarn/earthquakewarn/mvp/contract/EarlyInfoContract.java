/*
 * MVP contract for one warning's detail screen: the view supplies its Earlywarning, shows a
 * countdown string and sets whether BtnAgain is enabled, while the model declares nothing of its
 * own.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.contract;

import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.bean.Earlywarning;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface EarlyInfoContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        Earlywarning getEarlywarning();

        void setTvCountDown(String s);

        void setBtnAgainEnabled(boolean enabled);
    }

    //Model层定义接口,外部只需关心model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

    }
}
