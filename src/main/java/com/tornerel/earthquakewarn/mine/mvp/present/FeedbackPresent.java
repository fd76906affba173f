/*
 * Drives the feedback screen. It asks for storage and camera permissions before photo selection.
 * On submit it checks the text, uploads any chosen photos through the report model, then sends the
 * feedback through the feedback model with the photo path that the upload returned. Both network
 * calls run on the io scheduler, deliver on the main thread, are bound to the view's lifecycle,
 * and route errors to the injected RxErrorHandler. A successful submission deletes the first local
 * photo file, shows a toast and closes the activity.
 */
package com.tornerel.earthquakewarn.mine.mvp.present;

import android.Manifest;
import android.text.TextUtils;
import android.widget.Toast;

import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.utils.FileUtils;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.disaster.mvp.model.DisasterReportedModel;
import com.tornerel.earthquakewarn.mine.mvp.contract.FeedbackContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.RxLifecycleUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class FeedbackPresent extends BasePresenter<FeedbackContract.Model, FeedbackContract.View> {

    @Inject
    RxErrorHandler mRxErrorHandler;
    @Inject
    RxPermissions mRxPermissions;
    /**
     * Used only for the photo upload; the feedback itself goes through mModel.
     */
    @Inject
    DisasterReportedModel mReportModel;

    @Inject
    public FeedbackPresent(FeedbackContract.Model model, FeedbackContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 请求权限
     */
    public void requestPermission() {
        String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,};
        // Only the success callback opens photo selection; both failure callbacks just show a
        // message.
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                // A grant stores "1" through setXJDQ and a refusal stores "2", while a
                // never-ask-again refusal stores nothing and only shows the message.
                Setting.setXJDQ(mRootView.getActivity(), "1");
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
        }, mRxPermissions, mRxErrorHandler, permission);
    }


    public void saveAppFeedback() {

        // Null or empty content stops here with a toast, before any network work; the content is
        // read from the view again when the report is sent.
        if (TextUtils.isEmpty(mRootView.feedbackContent())) {
            Toast.makeText(mRootView.getContext(), "内容不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }

        List<String> photoList = mRootView.getPhotoPaths();
        // A null or empty photo list skips the upload, and requestReport then sends an empty photo
        // string.
        if (photoList == null || photoList.isEmpty()) {
            requestReport(photoList);
        } else {
            uploadPhotos(photoList);
        }
    }

    /**
     * 上传图片
     */
    private void uploadPhotos(List<String> photoList) {
        mReportModel.uploadPhotos(photoList)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Registers the subscription with the presenter's disposables so it is
                        // disposed along with the others the presenter holds.
                        addDispose(disposable);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseListResponse<String>>bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseListResponse<String>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseListResponse<String> stringBaseListResponse) {
                        // The report uses the paths returned by the upload, not the local ones. An
                        // upload error shows its message and no report is sent.
                        if (stringBaseListResponse.isSuccess()) {
                            requestReport(stringBaseListResponse.getData());
                        } else {
                            mRootView.showMessage(stringBaseListResponse.getMsg());
                        }
                    }
                });

    }


    private void requestReport(List<String> photoList) {
        String photoStr = "";
        if (photoList != null && !photoList.isEmpty()) {
            // Only the first path is sent: for ["a.jpg", "b.jpg"], photoStr is "a.jpg" and "b.jpg"
            // is not included.
            photoStr = photoList.get(0);
        }

        // Type, content and phone are read from the view at this point, after any upload, so they
        // reflect the view's state when the report goes out.
        mModel.saveAppFeedback(mRootView.getType(), mRootView.feedbackContent(), mRootView.phone(), photoStr)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseResponse>bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse reponse) {
                        // Only a successful response is acted on here; errors go to
                        // mRxErrorHandler.
                        if (reponse.isSuccess()) {

                            // Reads the local paths from the view again rather than using the
                            // uploaded paths passed in, so the file deleted is the first local
                            // photo.
                            List<String> photoList = mRootView.getPhotoPaths();
                            if (photoList != null && !photoList.isEmpty()) {
                                if (!TextUtils.isEmpty(photoList.get(0))) {
                                    FileUtils.delteFiles(new File(photoList.get(0)));
                                }
                            }

                            Toast.makeText(mRootView.getContext(), "反馈成功", Toast.LENGTH_SHORT).show();
                            mRootView.getActivity().finish();

                        }
                    }
                });
    }

}
