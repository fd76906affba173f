/*
 * Declares the disaster-report contract: the view picks photos and supplies the message text and
 * photo paths, and the model uploads local files and then reports the text together with a list of
 * URLs.
 */
package com.tornerel.earthquakewarn.disaster.mvp.contract;

import android.app.Activity;
import android.content.Context;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface DisasterReportedContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void selectPhoto();
        String getTextMsg();
        List<String> getPhotoPaths();
        Context getContext();
        Activity getActivity();
    }

    interface Model extends IModel {
        Observable<BaseResponse> report(String textMsg, List<String> urls);
        /**
         * Emits a list of strings, which is the same type that report expects for urls.
         */
        Observable<BaseListResponse<String>> uploadPhotos(List<String> files);
    }
}
