/*
 * Declares the contract for the feedback screen. The View offers photo picking and supplies the
 * photo paths, the feedback text, a type and a phone number. The Model sends all of these as one
 * request.
 */
package com.tornerel.earthquakewarn.mine.mvp.contract;

import android.app.Activity;
import android.content.Context;

import com.tornerel.earthquakewarn.base.BaseResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface FeedbackContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        Activity getActivity();
        Context getContext();

        void  selectPhoto();

        List<String> getPhotoPaths();

        String feedbackContent();

        int  getType();

        String  phone();
    }

    interface Model extends IModel {
        /**
         * picture is a single String, while the View keeps a list of paths. FeedbackModel omits
         * picture when it is null or empty, but it always sends tel.
         */
        Observable<BaseResponse> saveAppFeedback(int type, String feedbackContent, String tel, String picture);
    }
}
