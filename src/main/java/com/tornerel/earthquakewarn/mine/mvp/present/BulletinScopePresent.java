package com.tornerel.earthquakewarn.mine.mvp.present;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.mine.mvp.contract.BulletinScopeContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Presenter for the bulletin range screen, with one instance per activity scope.
 */
@ActivityScope
public class BulletinScopePresent extends BasePresenter<BulletinScopeContract.Model, BulletinScopeContract.View> {
    @Inject
    RxErrorHandler mRxErrorHandler;
    @Inject
    Activity mActivity;

    @Inject
    public BulletinScopePresent(BulletinScopeContract.Model model, BulletinScopeContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Preselects the list row from the locally saved position, so a stored value must be a valid
     * row index.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        mRootView.selectItem(Setting.getBulletinReceiveRange(mActivity));
    }

    /**
     * The local setting is saved only after the server answers. Errors go to the error handler and,
     * like a signed-in account's refusal, leave the screen open.
     */
    public void savePushScopeSet() {
        mModel.savePushScopeSet(mRootView.getType(), getPushCode()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(RxLifecycleUtils.bindToLifecycle(mRootView)).subscribe(new ErrorHandleSubscriber<BaseResponse>(mRxErrorHandler) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                // A signed-in account's refusal keeps the screen open; a guest has no server setting.
                if (!baseResponse.isSuccess() && AccountManager.getInstance(mActivity).isLogin()) {
                    mRootView.showMessage(baseResponse.getMsg());
                    return;
                }
                // Stores the list position, not the push code, so onCreate can restore the
                // selection directly.
                Setting.setBulletinReceiveRange(mActivity, mRootView.currentPosition());
                mActivity.finish();
            }
        });
    }

    // Maps the selected list position to the server's push scope code
    private int getPushCode() {
        // Position 0 maps to 5, 1 to 4 and 2 to 1. Any other position sends 0.
        switch (mRootView.currentPosition()) {
            case 0:
                return 5;
            case 1:
                return 4;
            case 2:
                return 1;
        }
        return 0;
    }
}
