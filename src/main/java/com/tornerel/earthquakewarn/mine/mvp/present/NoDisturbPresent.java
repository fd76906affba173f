/*
 * Drives the night no-disturb screen. On create it fills the start and end times from stored
 * settings, and save checks that both are present before sending them to the model. When the model
 * emits a response, the times are written back to Setting, ConfigUtils.setSilenceTime runs and the
 * activity closes. Errors go to the injected RxErrorHandler and leave the screen open.
 */
package com.tornerel.earthquakewarn.mine.mvp.present;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.utils.ConfigUtils;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.mine.mvp.contract.NoDisturbContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class NoDisturbPresent extends BasePresenter<NoDisturbContract.Model, NoDisturbContract.View> {
    @Inject
    RxErrorHandler mRxErrorHandler;
    @Inject
    Activity mActivity;

    @Inject
    public NoDisturbPresent(NoDisturbContract.Model model, NoDisturbContract.View view) {
        super(model, view);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate(){
        mRootView.setStartTime(Setting.getNightStartTime(mActivity));
        mRootView.setEndTime(Setting.getNightEndTime(mActivity));
    }

    public void save() {
        // TextUtils.isEmpty treats null and an empty string alike, so either one blocks saving;
        // the start time is checked first, so with both missing only the start message shows.
        if (TextUtils.isEmpty(mRootView.getStartTime())) {
            mRootView.showMessage(mActivity.getString(R.string.mine_please_select_starttime));
            return;
        }
        if (TextUtils.isEmpty(mRootView.getEndTime())) {
            mRootView.showMessage(mActivity.getString(R.string.mine_please_select_endtime));
            return;
        }
        saveSleepTimeSet();
    }

    public void saveSleepTimeSet() {
        mModel.saveSleepTimeSet(mRootView.getStartTime(), mRootView.getEndTime()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mRxErrorHandler) {

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Both times are read from the view again when the response arrives, and
                        // Setting is updated before setSilenceTime runs.
                        Setting.setNightStartTime(mActivity, mRootView.getStartTime());
                        Setting.setNightEndTime(mActivity, mRootView.getEndTime());
                        //设置时间
                        ConfigUtils.setSilenceTime(mRootView.getActivity().getApplicationContext());
                        // The screen closes only after the settings are stored.
                        mActivity.finish();
                    }
                });
    }
}
