/*
 * Declares the contract for phone login. The View reads the phone number, the code fields and the
 * agreement checkbox. It also shows a countdown and enables or disables the code button and the
 * login button. The Model requests a code, logs in by mobile or through a third party, binds a
 * mobile number, and loads the two policy texts.
 */
package com.tornerel.earthquakewarn.mine.mvp.contract;

import android.app.Activity;
import android.content.Context;

import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Account;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.PolicyBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface LoginContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        /**
         * Takes the remaining seconds as a String, so any formatting is done before the call.
         */
        void  showCountDown(String seconds);
        void setYzmEnable(boolean enable);
        void   setLoginEnable(boolean enable);

        /**
         * Reports the agreement checkbox state as a boolean, separate from the phone and code
         * fields.
         */
        boolean isCheckBox();
        String   getPhone();
        String   getCode();
        String   getYzm();
        /**
         * Lets the caller write a phone number back into the screen, the reverse of getPhone.
         */
        void  setPhone(String phone);
        Context getContext();
        Activity getActivity();
    }

    interface Model extends IModel {

        Observable<BaseResponse<Account>>  mobileLogin(String phone,String code);
        Observable<BaseResponse>  tackCode(String phone);
        Observable<BaseResponse<PolicyBean>>  getExceptions();
        Observable<BaseResponse<PolicyBean>>  getPrivacyPolicy();
        /**
         * emcode travels as a String while partyType is an int.
         */
        Observable<BaseResponse<Account>>  thirdLogin(String mobile,String emcode,int partyType,String partyId);
        /**
         * Pairs a mobile number with its verification code (emcode) and yields an Account.
         */
        Observable<BaseResponse<Account>>  setMobile(String mobile, String emcode);
    }
}
