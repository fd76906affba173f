package com.tornerel.earthquakewarn.mine.mvp.present;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.mine.mvp.contract.EqScopeContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Presenter for the earthquake range screen, with one instance per activity scope.
 */
@ActivityScope
public class EqScopePresent extends BasePresenter<EqScopeContract.Model, EqScopeContract.View> {
    @Inject
    RxErrorHandler mRxErrorHandler;
    @Inject
    Activity mActivity;

    @Inject
    public EqScopePresent(EqScopeContract.Model model, EqScopeContract.View rootView) {
        super(model, rootView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        // Preselects the row from the locally saved position, which must be a valid row index.
        mRootView.selectItem(Setting.getEarthReceiveRange(mActivity));
    }

    /**
     * Saves the position locally and closes the screen without calling the server. It also runs
     * after a successful server save.
     */
    public void select() {
        Setting.setEarthReceiveRange(mActivity, mRootView.currentPosition());
        mActivity.finish();
    }

    /**
     * Position 0 sends 3, 1 sends 4 and 2 sends 5, with no upper bound check. The setting is saved
     * locally only after a response arrives, and errors and a signed-in account's refusal leave
     * the screen open.
     */
    public void savePushScopeSet() {
        // Push scope codes start at 3 for the first list position
        mModel.savePushScopeSet(mRootView.getType(), mRootView.currentPosition() + 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mRxErrorHandler) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                // A signed-in account's refusal keeps the screen open; a guest has no server setting.
                if (baseResponse.isSuccess() || !AccountManager.getInstance(mActivity).isLogin()) {
                    select();
                } else {
                    mRootView.showMessage(baseResponse.getMsg());
                }
            }
        });
    }


}
