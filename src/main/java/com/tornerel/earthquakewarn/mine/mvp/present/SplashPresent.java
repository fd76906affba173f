/*
 * Drives the launch screen. It asks for coarse and fine location permission and, on first start,
 * shows the service agreement and then the privacy policy. It then moves on to either the city
 * picker or the main screen. Two flags coordinate the permission request with the launch timer, so
 * the main screen opens only once the 2-second delay has passed and the permission dialog has
 * closed, whichever comes last. Policy texts load on an IO thread and are shown in a popup on the
 * main thread; declining either text ends the process.
 */
package com.tornerel.earthquakewarn.mine.mvp.present;

import android.Manifest;
import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.utils.ConfigUtils;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.common.mvp.view.activity.PickCityActivity;
import com.tornerel.earthquakewarn.disaster.mvp.model.api.service.DisasterService;
import com.tornerel.earthquakewarn.mine.mvp.contract.SplashContract;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.PolicyBean;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.MainActivity2;
import com.tornerel.earthquakewarn.widget.HintPopupWindow;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.RxLifecycleUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 启动页Presenter：申请定位权限，首次启动的服务协议和隐私政策，进入选择城市或首页
 */
@ActivityScope
public class SplashPresent extends BasePresenter<SplashContract.Model, SplashContract.View> {
    //启动图停留时间（秒）
    private static final long LAUNCH_DELAY = 2;

    // 隐私政策/服务协议弹框
    private HintPopupWindow hintPopupWindow;
    //定位权限申请中
    private boolean isAuthing = false;
    //启动图已到时，等待权限申请结束再进入首页
    private boolean isWaitLaunch = false;

    @Inject
    public SplashPresent(SplashContract.View rootView) {
        super(rootView);
    }

    /**
     * 申请定位权限（首页只检查权限，不再申请）
     */
    public void auth() {
        Activity activity = mRootView.getActivity();
        // RxPermissions needs a FragmentActivity. For any other activity the request is skipped
        // and isAuthing stays false, so the launch timer is never held back.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        // Set before the request, so that a timer firing while the dialog is open knows to wait.
        isAuthing = true;
        // All three outcomes (granted, denied, denied with never-ask-again) lead to authFinish, so
        // launch continues whether or not location is granted.
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                authFinish();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                authFinish();
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                authFinish();
            }
        }, new RxPermissions((FragmentActivity) activity), ArmsUtils.obtainAppComponentFromContext(activity).rxErrorHandler(),
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Clears the authorizing flag and, if the timer already fired while waiting, opens the main
     * screen now. Example: the timer fires at 2 s while the dialog is still up, so isWaitLaunch
     * becomes true; the user answers at 5 s and this call opens the main screen.
     */
    private void authFinish() {
        isAuthing = false;
        if (isWaitLaunch) {
            isWaitLaunch = false;
            gotoMain();
        }
    }

    /**
     * 进入下一页
     *
     * @param isFirst true：首次启动，引导页跳过或点击最后一页的按钮（"goto_main"），先选择城市，选好后进入首页；
     *                false：启动图停留片刻后进入首页
     */
    @Subscriber(tag = "goto_main", mode = ThreadMode.MAIN)
    public void luanch(boolean isFirst) {
        // First start bypasses both the timer and the permission wait. It hands off to the city
        // picker and finishes this screen.
        if (isFirst) {
            PickCityActivity.launch(mRootView.getActivity(), false, null);
            mRootView.killMyself();
            return;
        }
        // The timer runs on RxJava's computation scheduler and is delivered on the main thread,
        // where the flags are read and navigation happens.
        Observable.timer(LAUNCH_DELAY, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable lets onDisposable() cancel a pending timer,
                        // so leaving the splash screen early does not trigger navigation later.
                        addDispose(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // If the permission dialog is still open, navigation is deferred and
                        // authFinish completes it. Example: permission answered at 1 s means
                        // isAuthing is false at 2 s, and the main screen opens directly.
                        if (isAuthing) {
                            isWaitLaunch = true;
                        } else {
                            gotoMain();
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
     * Both the timer path and authFinish end here, and the splash activity is closed after the
     * main screen is started.
     */
    private void gotoMain() {
        MainActivity2.launch(mRootView.getActivity());
        mRootView.killMyself();
    }

    /**
     * 取消未完成的任务
     */
    public void onDisposable() {
        // Disposes everything added with addDispose, which in this class is only the launch timer.
        // Policy requests are bound to the view lifecycle instead.
        unDispose();
    }

    /**
     * 服务协议，同意后显示隐私政策；不同意则退出
     */
    public void getExceptions(Activity activity) {
        // Starts the two-step consent chain. Accepting the agreement dismisses its popup and loads
        // the privacy policy, while declining ends the process.
        IRepositoryManager repositoryManager = ArmsUtils.obtainAppComponentFromContext(activity).repositoryManager();
        showPolicy(activity, "服务协议", repositoryManager.obtainRetrofitService(DisasterService.class).getExceptions(),
                new HintPopupWindow.Click() {
                    @Override
                    public void clickOk() {
                        if (hintPopupWindow != null) {
                            hintPopupWindow.dismiss();
                        }
                        getPrivacyPolicy(activity);
                    }

                    @Override
                    public void clickDimiss() {
                        if (hintPopupWindow != null) {
                            hintPopupWindow.dismiss();
                        }
                        //关闭当前进程
                        ConfigUtils.killCurrentProcess();
                    }
                });
    }

    /**
     * 隐私政策，同意后不再弹出；不同意则退出
     */
    private void getPrivacyPolicy(Activity activity) {
        IRepositoryManager repositoryManager = ArmsUtils.obtainAppComponentFromContext(activity).repositoryManager();
        showPolicy(activity, "隐私政策", repositoryManager.obtainRetrofitService(DisasterService.class).getPrivacyPolicy(),
                new HintPopupWindow.Click() {
                    @Override
                    public void clickOk() {
                        if (hintPopupWindow != null) {
                            hintPopupWindow.dismiss();
                        }
                        // The first-window flag is cleared only here, after both texts are
                        // accepted; declining either one exits before reaching this line.
                        Setting.setFirstWindow(activity, false);
                    }

                    @Override
                    public void clickDimiss() {
                        if (hintPopupWindow != null) {
                            hintPopupWindow.dismiss();
                        }
                        //关闭当前进程
                        ConfigUtils.killCurrentProcess();
                    }
                });
    }

    /**
     * Loads one policy text and shows it in a popup wired to clickListener. The retry path calls
     * this method again with the same observable.
     */
    private void showPolicy(Activity activity, String title, Observable<BaseResponse<PolicyBean>> observable, HintPopupWindow.Click clickListener) {
        // Binding to the view lifecycle drops the result if the splash view is destroyed before
        // the request completes.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Observer<BaseResponse<PolicyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // A response that is not a success shows no popup, so neither click handler
                    // runs.
                    @Override
                    public void onNext(BaseResponse<PolicyBean> response) {
                        // 已离开启动页时不再弹出
                        if (response.isSuccess() && !activity.isFinishing()) {
                            PolicyBean bean = response.getData();
                            hintPopupWindow = new HintPopupWindow(activity, title, bean.getExceptionsContent(), clickListener, false);
                            hintPopupWindow.setOnClick(clickListener);
                            hintPopupWindow.show(activity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 加载失败时提示，确定后重新加载；取消则退出
                        if (activity.isFinishing()) {
                            return;
                        }
                        // On the retry popup, OK resubscribes to the same observable, which for a
                        // Retrofit service call sends the request again. Cancel ends the process,
                        // just like declining the text.
                        HintPopupWindow.Click retryListener = new HintPopupWindow.Click() {
                            @Override
                            public void clickOk() {
                                if (hintPopupWindow != null) {
                                    hintPopupWindow.dismiss();
                                }
                                // Keeps the original title and clickListener, so a successful
                                // retry resumes the consent chain where it stopped.
                                showPolicy(activity, title, observable, clickListener);
                            }

                            @Override
                            public void clickDimiss() {
                                if (hintPopupWindow != null) {
                                    hintPopupWindow.dismiss();
                                }
                                //关闭当前进程
                                ConfigUtils.killCurrentProcess();
                            }
                        };
                        hintPopupWindow = new HintPopupWindow(activity, title, "加载失败，请检查网络后重试", retryListener, false);
                        hintPopupWindow.setOnClick(retryListener);
                        hintPopupWindow.show(activity);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
