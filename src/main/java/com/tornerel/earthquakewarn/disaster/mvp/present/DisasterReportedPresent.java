/*
 * Drives the report screen. report() checks login and the text, then either sends the report at
 * once or first uploads the chosen photos and sends the report with the path list the server
 * returns. On success it deletes a local photo file, posts on the refresh_disaster_eachother_list
 * tag and closes the activity. requestPermission asks for storage and camera access before photo
 * selection and records the outcome through Setting. Each request subscribes on the io scheduler,
 * delivers on the main thread, is registered with addDispose and is bound to the view's lifecycle.
 */
package com.tornerel.earthquakewarn.disaster.mvp.present;

import android.Manifest;
import android.text.TextUtils;
import android.widget.Toast;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.FileUtils;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterReportedContract;
import com.tornerel.earthquakewarn.disaster.mvp.model.bean.EachOther;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.RxLifecycleUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

/**
 * <p>描述：灾情上报Presenter</p>
 */
public class DisasterReportedPresent extends BasePresenter<DisasterReportedContract.Model, DisasterReportedContract.View> {
    /**
     * Handles request errors that the subscribers below do not handle themselves. It is set by
     * field injection after the constructor runs, so it is still null inside the constructor.
     */
    @Inject
    RxErrorHandler mRxErrorHandler;
    /**
     * Used only by requestPermission, and also injected into the field after construction.
     */
    @Inject
    RxPermissions mRxPermissions;

    @Inject
    public DisasterReportedPresent(DisasterReportedContract.Model model, DisasterReportedContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 发表
     */
    public void report() {
        // When checkLogin returns false, the method does nothing further here.
        if (AccountManager.getInstance(mRootView.getContext()).checkLogin()) {
            if (TextUtils.isEmpty(mRootView.getTextMsg())) {
                Toast.makeText(mRootView.getContext(), "内容不能为空！", Toast.LENGTH_SHORT).show();
            } else {
                List<String> list = mRootView.getPhotoPaths();
                // With no photos, the report is sent with the same null or empty list. Otherwise
                // the photos go up first, and the report waits for their server paths.
                if (list == null || list.isEmpty()) {
                    requestReport(list);
                } else {
                    uploadPhotos(list);
                }
            }
        }
    }

    private void requestReport(List<String> list) {
        // The text is read from the view again here rather than passed in. After an upload, it is
        // whatever the view holds when this runs, not what report() checked.
        mModel.report(mRootView.getTextMsg(), list)
                .doOnSubscribe(disposable -> {
                    // Registering the disposable lets the presenter dispose of the request
                    // together with its other work.
                    addDispose(disposable);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (response.isSuccess()) {
                            // This list shadows the parameter: it holds the view's local photo
                            // paths, not the server paths that were sent. Only the file at its
                            // first path is deleted.
                            List<String> list = mRootView.getPhotoPaths();
                            if (list != null && !list.isEmpty() && !TextUtils.isEmpty(list.get(0))) {
                                FileUtils.delteFiles(new File(list.get(0)));
                            }
                            // EachOtherSidePresent.changeTopic subscribes to this tag; a refresh
                            // type other than 1, 2 or 3 makes it reload its list from page 0.
                            EventBus.getDefault().post(new EachOther(), "refresh_disaster_eachother_list");
                            mRootView.showMessage("上报成功");
                            mRootView.getActivity().finish();
                        } else {
                            // A failed response keeps the screen open and shows the server's
                            // message.
                            mRootView.showMessage(response.getMsg());
                        }
                    }
                });
    }

    private void uploadPhotos(List<String> list) {
        mModel.uploadPhotos(list)
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseListResponse<String>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseListResponse<String> response) {
                        if (response.isSuccess()) {
                            // The server's list of photo paths is what the report carries, so when
                            // photos were chosen the local paths are never sent.
                            requestReport(response.getData());
                        } else {
                            // A failed upload stops the chain here, so no report is sent.
                            mRootView.showMessage(response.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取存储和相机权限
     */
    public void requestPermission() {
        // All three permissions are requested in a single call.
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.CAMERA
        };
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                // A grant stores "1" and a plain denial stores "2". The never-ask-again path
                // stores nothing, which leaves any earlier value in place.
                Setting.setXJDQ(mRootView.getActivity(), "1");
                // Photo selection starts only from the grant callback.
                mRootView.selectPhoto();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                Setting.setXJDQ(mRootView.getActivity(), "2");
                mRootView.showMessage("未开启权限");
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                mRootView.showMessage("未开启权限");
            }
        }, mRxPermissions, mRxErrorHandler, permissions);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
