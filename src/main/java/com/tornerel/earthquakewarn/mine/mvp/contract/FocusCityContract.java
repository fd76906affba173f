/*
 * Declares the contract for the followed-city screen. The View enables or disables adding a city
 * and the followed-city warning switch. It also shows the located city together with a permission
 * hint, shows the single followed city, and opens the location settings dialog. The Model follows
 * a city, loads the user's followed cities and saves an added city.
 */
package com.tornerel.earthquakewarn.mine.mvp.contract;

import android.app.Activity;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.common.mvp.model.bean.CityEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface FocusCityContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        Activity getActivity();

        void showAddCity(boolean enable);//添加城市是都可点击

        void  showNotice(boolean enable);//关注城市预警开关

        void showLocationCity(String locationCity, String locationPermissionHint);//定位城市

        void showFocusCity(String cityName);//关注城市 1个

        void  showSettingDialog();//弹出定位设置框框
    }

    interface Model extends IModel {
        Observable<BaseResponse> focusCity();//关注城市和城市预警开关处理

        Observable<BaseListResponse<CityEntity>> getUserCityList();//获取关注城市

        /**
         * cityId is a boxed Integer, so the language lets a caller pass null here along with the
         * CityEntity.
         */
        Observable<BaseResponse> saveUserCity(Integer cityId, CityEntity cityEntity);//保存添加城市
    }
}
