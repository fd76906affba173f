/*
 * Drives the QR scanning screen. On the ON_CREATE event it shows or hides the flash control,
 * initialises sound and mirrors the camera's flash state into the view. On request it opens and
 * releases the camera. A non-empty decoded string is sent to the model. On success it launches
 * SimulationDrillingListActivity with the returned id and finishes this activity. An empty result,
 * a rejected response or an error schedules a restart of scanning three seconds later, with a
 * message shown for the first two. Both the request and the timer are bound to the view's
 * lifecycle.
 */
package com.tornerel.earthquakewarn.common.mvp.present;

import android.graphics.SurfaceTexture;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.common.mvp.contract.QrScanContract;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Simulation;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.SimulationDrillingListActivity;
import com.tornerel.earthquakewarn.qr.CameraManager;
import com.tornerel.earthquakewarn.qr.SoundVibratorManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import timber.log.Timber;

@ActivityScope
public class QrScanPresent extends BasePresenter<QrScanContract.Model, QrScanContract.View> {
    /**
     * These three are field-injected after construction. They are null inside the constructor and
     * usable only once injection has run.
     */
    @Inject
    RxErrorHandler mRxErrorHandler;
    @Inject
    SoundVibratorManager mSoundManager;
    @Inject
    CameraManager mCameraManager;



    @Inject
    public QrScanPresent(QrScanContract.Model model, QrScanContract.View rootView) {
        super(model, rootView);
    }



    /**
     * Sets flash visibility first, then initialises the sound manager, then copies the current
     * flash state into the view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void oncreate(){
        mRootView.setFlashIsVisiable(mCameraManager.isSupportFlashCamera());
        mSoundManager.init();
        setCameraFlash();
    }
    // Only flash states 3 (on) and 4 (off) update the view; other states leave it unchanged
    private void setCameraFlash() {
        // Reads the state from the camera on each call, so the view follows the camera rather than
        // a cached flag.
        int state = mCameraManager.getCameraFlash();
        switch (state) {
            case 3:
                mRootView.setFlashState(true);
                break;
            case 4:
                mRootView.setFlashState(false);
                break;
        }
    }

    /**
     * Opens the camera onto the given texture at the given size. The capture handler is set only
     * if opening does not throw. A RuntimeException is logged and swallowed, and the view is then
     * left without a handler.
     */
    public void opencamera(SurfaceTexture surface, int width, int height) {
        try {
            mCameraManager.openCamera(surface, width, height);
            mRootView.setCaptureHandler();
        } catch (RuntimeException e) {
            Timber.e(e);
        }
    }
    public void playSoundAndVibrator(){
        mSoundManager.playSoundAndVibrator();
    }
    /**
     * Releases the camera opened through opencamera via the shared camera manager.
     */
    public void releaseCamera(){
        mCameraManager.releaseCamer();
    }

    public void releaseSound() {
        mSoundManager.release();
    }



    /**
     * Toggles the flash, then re-reads the state, so the view shows what the camera reports after
     * the change.
     */
    public void changeFlash() {
        mCameraManager.changeCameraFlash();
        setCameraFlash();
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty. Such input skips the network and goes
     * straight to the restart path.
     */
    public void scanResult(final String result) {
        if (!TextUtils.isEmpty(result)) {
            requestSimulationInfo(result);
        } else {
            mRootView.showMessage("");
            qrScanAgainst();
        }
    }

    /**
     * The lookup runs on an io thread and delivers on the main thread, because onNext touches the
     * view and starts an activity. The subscription is tied to the view's lifecycle.
     */
    private void requestSimulationInfo(String result) {
        mModel.info(result)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Simulation>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<Simulation> response) {
                        // On success, opens SimulationDrillingListActivity with 1 and the returned
                        // Simulation's id, then finishes the scanner activity.
                        if(response.isSuccess()){
                            SimulationDrillingListActivity.launch(mRootView.getActivity(),1,response.getData().getId());
                            mRootView.getActivity().finish();
                        }else{
                            // A rejected response shows the server's message and schedules
                            // scanning to restart.
                            mRootView.showMessage(response.getMsg());
                            qrScanAgainst();
                        }

                    }
                    @Override
                    public void onError(Throwable t) {
                        // The parent call hands the error to the injected RxErrorHandler. The
                        // error is then logged and scanning is scheduled to restart.
                        super.onError(t);
                        Timber.i(t);
                        qrScanAgainst();
                    }
                });

    }

    /**
     * Waits three seconds, then calls restart on the main thread. The timer is bound to the view's
     * lifecycle, so it follows that lifecycle's end. The empty-result, rejected-response and error
     * paths all call this.
     */
    void qrScanAgainst() {
        Observable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long o) throws Exception {
                        mRootView.restart();
                    }
                });
    }
}
