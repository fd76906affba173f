/*
 * Declares the comment screen's contract: the view hands over the typed comment text along with
 * its Context and Activity, and the model saves a comment for an id and emits a BaseResponse as an
 * Observable.
 */
package com.tornerel.earthquakewarn.disaster.mvp.contract;

import android.app.Activity;
import android.content.Context;

import com.tornerel.earthquakewarn.base.BaseResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface CommentContract {
    //对于经常使用的关于UI的方法可以定义到BaseView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        String getComment();
        Context getContext();
        Activity getActivity();
    }

    interface Model extends IModel {
        Observable<BaseResponse> saveComment(long id,String comment);
    }
}
