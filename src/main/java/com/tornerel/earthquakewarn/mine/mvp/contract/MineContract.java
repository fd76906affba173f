/*
 * Declares the contract for the "mine" screen. The View receives the account through isLogin and
 * userInfo, and it shows the version, receive time and receive range as text. The Model loads the
 * policy texts, the version and the user info, and it starts a simulation test.
 */
package com.tornerel.earthquakewarn.mine.mvp.contract;

import androidx.fragment.app.FragmentActivity;

import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Account;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.PolicyBean;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.UserInfo;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Version;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface MineContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void  isLogin(Account account);
        void userInfo(Account account);
        void setVersion(String version);
        void setReceiveTime(String string);
        /**
         * Takes the range as already-formatted text, unlike MainContract's int version.
         */
        void setEqReceiveRange(String string);
        FragmentActivity getActivity();
    }


    interface Model extends IModel {
        Observable<BaseResponse<PolicyBean>>  getExceptions();
        Observable<BaseResponse<PolicyBean>>  getPrivacyPolicy();
        Observable<BaseResponse<Version>> getVersion();
        Observable<BaseResponse<UserInfo>> getUserInfo();
        /**
         * Takes no topic, unlike the testSimulate in InstructionsListContract.
         */
        Observable<BaseResponse> testSimulate();
    }
}
