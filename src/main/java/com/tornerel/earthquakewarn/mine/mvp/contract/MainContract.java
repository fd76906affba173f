/*
 * Declares the contract for the main screen. The View shows whether the phone and the WeChat
 * account are bound. It also shows the version, the receive time, the earthquake receive range,
 * the account, today's weather, the city and the latest bulletin. The Model returns an Observable
 * for each of these data sources, plus binding a third-party account and fetching a simulation
 * topic.
 */
package com.tornerel.earthquakewarn.mine.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.earthquakereport.mvp.model.bean.Bulletin;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Account;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.PolicyBean;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Version;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.WeatherBean;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.WeatherToday;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface MainContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        /**
         * Returns FragmentActivity rather than Activity, which gives callers the fragment-aware
         * activity type.
         */
        FragmentActivity getActivity();

        void isBindPhone(boolean isBind);
        void isBindWX(boolean isBind);
        void setVersion(String version);
        void setReceiveTime(String timeStr);
        /**
         * Takes the range as an int here. MineContract's setEqReceiveRange takes a String instead.
         */
        void setEqReceiveRange(int range);
        void userInfo(Account account);
        void setWeatherView(WeatherToday weatherToday);//天气
        void setCity(String city);
        void showNewBulletin(Bulletin bulletin);//地震速报
    }

    interface Model extends IModel {
        Observable<BaseResponse<Bulletin>>  getNewBulletin();
        Observable<BaseResponse<WeatherBean>> getWeather();
        Observable<BaseResponse<WeatherToday>> getWeatherToday();
        Observable<BaseResponse<PolicyBean>>  getExceptions();
        Observable<BaseResponse<PolicyBean>>  getPrivacyPolicy();
        Observable<BaseResponse<Version>> getVersion();
        /**
         * partyType is a String here, while LoginContract's thirdLogin takes it as an int.
         */
        Observable<BaseResponse<Account>> userSetWx(String partyType,String partyId);
        /**
         * Yields the topic wrapped as a BaseResponse<String>. InstructionsListContract's
         * testSimulate takes a topic as its argument.
         */
        Observable<BaseResponse<String>>  getSimulateTopic();
    }
}
