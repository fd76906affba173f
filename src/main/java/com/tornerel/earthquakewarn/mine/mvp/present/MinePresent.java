/*
 * Runs the profile screen. On create it shows the installed version label, and on every resume it
 * refreshes the account, receive range and night start and end times from stored settings. On
 * request it fetches policy texts, checks for an update, shares the app or asks for a test alert.
 * Network calls run on an io thread, deliver on the main thread and are tied to the view's
 * lifecycle via RxLifecycleUtils. getVersion restores its label from the version field, so
 * onCreate must have run first for that label to be the installed version rather than an empty
 * string.
 */
package com.tornerel.earthquakewarn.mine.mvp.present;

import android.app.Activity;
import android.view.Gravity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.utils.APKUtils;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareTools;
import com.tornerel.earthquakewarn.mine.mvp.contract.MineContract;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.PolicyBean;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Version;
import com.tornerel.earthquakewarn.widget.AppUpdateDialog;
import com.tornerel.earthquakewarn.widget.HintPopupWindow;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import timber.log.Timber;

@ActivityScope
public class MinePresent extends BasePresenter<MineContract.Model, MineContract.View> {
    @Inject
    RxErrorHandler mRxErrorHanldler;
    @Inject
    Activity mActivity;
    @Inject
    RxPermissions mRxPermissions;
    /**
     * Label shown in the version slot; empty until onCreate, then the installed version, and
     * replaced by getVersion when a higher version code is found.
     */
    private String version = "";

    @Inject
    public MinePresent(MineContract.Model model, MineContract.View rootView) {
        super(model, rootView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate(){
        // The label is the letter v followed by the installed version name, so a version name of
        // 2.1 gives v2.1.
        version = "v" + APKUtils.getInstance(mRootView.getActivity().getApplicationContext()).getApkVersionName();
        mRootView.setVersion(version);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume(){
        // Re-reading on every resume, not just once, lets changes made to settings or login while
        // this screen was paused show up.
        init();
    }

    public void init() {
        getUserInfo();
        // The stored receive range is shown plus 3, followed by the 度 character; a stored value of
        // 2 displays as 5度.
        mRootView.setEqReceiveRange((Setting.getEarthReceiveRange(mActivity) + 3) + "度");
        // The text is a full-width opening parenthesis, the night start time, a hyphen, the night
        // end time, then the closing suffix, with the times inserted exactly as Setting returns
        // them.
        StringBuffer buffer = new StringBuffer("（").append(Setting.getNightStartTime(mActivity))
                .append("-").append(Setting.getNightEndTime(mActivity)).append("暂缓推送）");
        mRootView.setReceiveTime(buffer.toString());
        mRootView.isLogin(AccountManager.getInstance(mActivity).getAccount());
    }

    //用户信息
    public void getUserInfo() {
        mRootView.userInfo(AccountManager.getInstance(mActivity).getAccount());
    }

    public void getPrivacyPolicy(){
        mModel.getPrivacyPolicy().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Observer<BaseResponse<PolicyBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<PolicyBean> responseInfo) {
                        // Only a response whose isSuccess is true opens a popup; a failed response
                        // or an error shows nothing, because the other callbacks are empty.
                        if (responseInfo.isSuccess()) {
                            PolicyBean policy = responseInfo.getData();
                            // Each successful call replaces the shared hintPopupWindow field, so
                            // it refers to the last popup created by either getPrivacyPolicy or
                            // getExceptions.
                            hintPopupWindow = new HintPopupWindow(
                                    mRootView.getActivity(), "隐私政策", policy.getExceptionsContent(), null, true);
                            hintPopupWindow.show(mRootView.getActivity());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getExceptions(){
        mModel.getExceptions().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Observer<BaseResponse<PolicyBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<PolicyBean> responseInfo) {
                        if (responseInfo.isSuccess()) {
                            PolicyBean policy = responseInfo.getData();
                            hintPopupWindow = new HintPopupWindow(
                                    mRootView.getActivity(), "服务协议", policy.getExceptionsContent(), null, true);
                            hintPopupWindow.show(mRootView.getActivity());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shared by getPrivacyPolicy and getExceptions; null until the first successful response from
     * either.
     */
    HintPopupWindow hintPopupWindow;

    public void getVersion(){
        mModel.getVersion().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    addDispose(disposable);
                    mRootView.setVersion("检测更新...");
                }).doFinally(() -> mRootView.setVersion(version))
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Version>>(mRxErrorHanldler) {
                    @Override
                    public void onNext(BaseResponse<Version> versionBaseResponse) {
                        // This local hides the field of the same name; a newer version's label
                        // goes to the field, which doFinally shows.
                        Version version = versionBaseResponse.getData();
                        if(version != null){ //判断版本号
                            int versionCode = APKUtils.getInstance(mRootView.getActivity().getApplicationContext()).getApkVersionCode();
                            // Integer version codes are compared strictly: installed 10 against
                            // server 12 opens the update dialog, while equal codes such as 12 and
                            // 12 count as up to date and only show a message.
                            if(versionCode < version.getVersionCode()){
                                AppUpdateDialog updateDialog = new AppUpdateDialog(mRootView.getActivity(), version);
                                updateDialog.showAtLocation(mRootView.getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                                MinePresent.this.version = "发现新版本 "+version.getVersionName();
                            }else{
                                mRootView.showMessage("已经是最新版本");
                            }
                        }

                    }
                });
    }

    public void shareApp(){
        WechatShareTools.shareApp(mActivity);
    }

    public void test(){
        mModel.testSimulate().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mRxErrorHanldler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // The confirmation appears only on success, but the response message is
                        // logged either way; appending an empty string turns a null message into
                        // the text null.
                        if(baseResponse.isSuccess()){
                            mRootView.showMessage("测试预警已发送，请稍等...");
                        }
                        Timber.d(baseResponse.getMsg()+"");
                    }
                });
    }
}
