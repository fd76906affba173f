/*
 * Presenter for the main screen, driven by the activity lifecycle and by EventBus tags. On create
 * it starts the MQTT service with a one-minute repeating alarm, checks location permission,
 * fetches the version, loads the attention city and starts a ten-minute liveness check. Each
 * resume refreshes the city label, simulate topic, latest bulletin, weather and stored settings.
 * The fields isLocation, mNewBulletin and hintPopupWindow carry state between calls. WeChat
 * binding goes wechatLogin(int), then wechatOnResp, then wechatLogin(String), then logins, with
 * the static MainActivity2.TYPE as the shared marker.
 */
package com.tornerel.earthquakewarn.mine.mvp.present;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.amap.api.location.AMapLocation;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.BaseResponse;
import com.tornerel.earthquakewarn.base.service.LocationService;
import com.tornerel.earthquakewarn.base.utils.APKUtils;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.ConfigUtils;
import com.tornerel.earthquakewarn.base.utils.LocationUtils;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareTools;
import com.tornerel.earthquakewarn.common.mvp.model.bean.CityEntity;
import com.tornerel.earthquakewarn.common.mvp.view.activity.PickCityActivity;
import com.tornerel.earthquakewarn.common.mvp.view.activity.QrScanActivity;
import com.tornerel.earthquakewarn.earthquakereport.mvp.model.bean.Bulletin;
import com.tornerel.earthquakewarn.earthquakereport.mvp.view.activity.BulletinInfoActivity;
import com.tornerel.earthquakewarn.mine.mvp.contract.MainContract;
import com.tornerel.earthquakewarn.mine.mvp.model.FocusCityModel;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Account;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.PolicyBean;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Version;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.WeatherToday;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.MainActivity2;
import com.tornerel.earthquakewarn.mqtt.MqttConnService;
import com.tornerel.earthquakewarn.mqtt.TopicBean;
import com.tornerel.earthquakewarn.widget.AppUpdateDialog;
import com.tornerel.earthquakewarn.widget.HintPopupWindow;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.RxLifecycleUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.zhx.common.bgstart.library.api.PermissionLisenter;
import org.zhx.common.bgstart.library.impl.BgStart;

import timber.log.Timber;

/**
 * 主界面 Presenter
 */
@ActivityScope
public class MainPresent extends BasePresenter<MainContract.Model, MainContract.View> {
    /**
     * Error handler shared by every request: passed to ErrorHandleSubscriber or called directly in
     * onError.
     */
    @Inject
    RxErrorHandler mRxErrorHandler;
    @Inject
    Application application;
    @Inject
    RxPermissions mRxPermissions;
    @Inject
    FragmentActivity mActivity;

    /**
     * Gate for the change-city dialog: set true only when both location permissions are granted,
     * and cleared by showChangeCityDialog before it shows, so one grant allows at most one prompt.
     */
    private boolean isLocation = false;
    /**
     * Last non-null bulletin from getNewBulletin; showDetail opens its event and does nothing
     * while this is null.
     */
    private Bulletin mNewBulletin;
    // 隐私政策/服务协议弹框
    HintPopupWindow hintPopupWindow;

    @Inject
    public MainPresent(MainContract.Model model, MainContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Order matters: startMqtt launches the service before internal() begins watching it, and
     * requestFocuceCity ends by setting alias and tags from the city it stores.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        startMqtt();
        requestLocationPermision();
        requestVersion(false);
        requestFocuceCity();
        ConfigUtils.setSilenceTime(mActivity);
        // 在10分钟后开启循环启动定时器（用于保活MQTT服务）
        internal();
    }

    /**
     * 其他应用的被拉起权限
     */
    public void bgStartRequestStartPermisstion() {
        // Skipped when the view has no activity; the listed brand names are handed to BgStart with
        // the request.
        if (mRootView.getActivity() != null) {
            BgStart.getInstance().requestStartPermisstion(mRootView.getActivity(), new PermissionLisenter() {
                @Override
                public void onGranted() {
                    Log.e(TAG, "onGranted");
                }

                @Override
                public void cancel() {
                    // Only cancel changes state, by turning the stored background-start flag off;
                    // granted and denied just log.
                    Setting.setBgStart(mRootView.getActivity(), false);
                    Log.e(TAG, "cancel");
                }

                @Override
                public void onDenied() {
                    Log.e(TAG, "onDenied");
                }
            }, "huawei", "oppo", "xiaomi", "vivo", "meizu");
        }
    }

    /**
     * 获取隐私政策
     */
    public void getPrivacyPolicy() {
        // Second step of the first-run dialogs, reached from the service agreement's OK button. OK
        // stores the first-window flag as false; dismissing kills the process, so the app keeps
        // running only once both texts are accepted.
        mModel.getPrivacyPolicy().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Observer<BaseResponse<PolicyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<PolicyBean> response) {
                        // A non-success response shows no dialog. A failed request goes to the
                        // error handler.
                        if (response.isSuccess()) {
                            PolicyBean bean = response.getData();
                            HintPopupWindow.Click clickListener = new HintPopupWindow.Click() {
                                @Override
                                public void clickOk() {
                                    if (hintPopupWindow != null) {
                                        hintPopupWindow.dismiss();
                                    }
                                    Setting.setFirstWindow(mRootView.getActivity(), false);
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
                            // The same listener goes to the constructor and to setOnClick, and the
                            // field is reassigned so both buttons dismiss this newest popup.
                            hintPopupWindow = new HintPopupWindow(mRootView.getActivity(), "隐私政策", bean.getExceptionsContent(), clickListener, false);
                            hintPopupWindow.setOnClick(clickListener);
                            hintPopupWindow.show(mRootView.getActivity());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRxErrorHandler.getHandlerFactory().handleError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * First step of the first-run dialogs: shows the service agreement text from a successful
     * response; a non-success response shows nothing and errors go to the error handler.
     */
    public void getExceptions() {
        mModel.getExceptions().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Observer<BaseResponse<PolicyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<PolicyBean> response) {
                        if (response.isSuccess()) {
                            PolicyBean bean = response.getData();
                            HintPopupWindow.Click clickListener = new HintPopupWindow.Click() {
                                @Override
                                public void clickOk() {
                                    if (hintPopupWindow != null) {
                                        hintPopupWindow.dismiss();
                                    }
                                    // The current popup is dismissed before the privacy request
                                    // starts; when its response arrives, hintPopupWindow is
                                    // replaced by the privacy popup.
                                    getPrivacyPolicy();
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
                            hintPopupWindow = new HintPopupWindow(mRootView.getActivity(), "服务协议", bean.getExceptionsContent(), clickListener, false);
                            hintPopupWindow.setOnClick(clickListener);
                            hintPopupWindow.show(mRootView.getActivity());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRxErrorHandler.getHandlerFactory().handleError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Interval with initial delay 10 and period 10 minutes: first tick at minute 10, then at 20,
     * 30 and so on. The disposable is registered through addDispose and is also bound to the view
     * lifecycle.
     */
    private void internal() {
        // 在10分钟后开启循环启动定时器（用于保活MQTT服务）
        Observable.interval(10, 10, TimeUnit.MINUTES)
                .doOnSubscribe(disposable -> addDispose(disposable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        //关闭检测、重新开启
                        boolean live = ConfigUtils.mqServerHasLive(mActivity);
                        // Relaunches the service only when ConfigUtils reports it is not running;
                        // otherwise the tick only logs.
                        if (!live) {
                            MqttConnService.launch(mActivity);
                            Timber.d("mqtt服务已关闭，现在重新开启 ");
                        } else {
                            Timber.d("mqtt服务运行中...");
                        }
                    }
                });
    }

    // 初始化设置第一个为关注城市
    private void requestFocuceCity() {
        // Builds a FocusCityModel from the app component's repository manager rather than using
        // mModel. The same request runs again on the "refresh_login" tag.
        new FocusCityModel(ArmsUtils.obtainAppComponentFromContext(application).repositoryManager())
                .getUserCityList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseListResponse<CityEntity>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseListResponse<CityEntity> response) {
                        List<CityEntity> entityList = response.getData();

                        // A null or empty list clears the stored attention city; otherwise the
                        // first entry is kept, e.g. a three-city list stores index 0.
                        if (entityList == null || entityList.isEmpty()) {
                            Setting.setAttentionCityentry(mRootView.getActivity(), null);
                        } else {
                            CityEntity entity = entityList.get(0);
                            Setting.setAttentionCityentry(mRootView.getActivity(), entity);
                        }
                        // Runs after either branch, so alias and tags reflect the city just stored
                        // or cleared.
                        ConfigUtils.setAliasAndTags(mActivity);
                    }
                });
    }

    /**
     * Runs on every resume, so values changed on other screens or by login show up when the user
     * returns.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {
        initCity();
        getSimulateTopic();
        getNewBulletin();
        getWeatherToday();
        refreshPerson();
    }

    /**
     * 刷新界面中人员信息
     */
    private void refreshPerson() {
        AccountManager instance = AccountManager.getInstance(mActivity);
        mRootView.userInfo(instance.getAccount());
        // Shows the stored earthquake receive range plus 3, e.g. a stored 2 is shown as 5.
        mRootView.setEqReceiveRange(Setting.getEarthReceiveRange(mActivity) + 3);
        // Joins the night start and end settings as "start-end".
        StringBuffer buffer = new StringBuffer("");
        buffer.append(Setting.getNightStartTime(mActivity))
                .append("-")
                .append(Setting.getNightEndTime(mActivity));
        mRootView.setReceiveTime(buffer.toString());
    }

    /**
     * 获取模拟订阅主题
     */
    private void getSimulateTopic() {
        AccountManager instance = AccountManager.getInstance(mActivity);
        // Skipped when not logged in. A successful topic is posted with type 2 under the tag
        // "mqtt_change_topick" for the MQTT side to switch subscriptions.
        if (instance.isLogin()) {
            mModel.getSimulateTopic()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<BaseResponse<String>>(mRxErrorHandler) {

                        @Override
                        public void onNext(BaseResponse<String> response) {
                            if (response.isSuccess()) {
                                String topic = response.getData();
                                // 通知MQTT服务变更订阅主题
                                EventBus.getDefault().post(new TopicBean(2, topic), "mqtt_change_topick");
                            }
                        }
                    });
        }
    }

    /**
     * Label fallback runs district, then city, then entity name. E.g. empty district with city set
     * shows the city; if both are empty the name is used. No stored entity shows the locating
     * text.
     */
    private void initCity() {
        CityEntity entity = Setting.getLocationCityEntity(mActivity);
        if (entity != null) {
            String district = "";
            if (!TextUtils.isEmpty(entity.getDistrict())) {
                district = entity.getDistrict();
            } else {
                district = entity.getCity();
            }
            if (TextUtils.isEmpty(district)) {
                district = entity.getName();
            }
            mRootView.setCity(district);
        } else {
            mRootView.setCity(mActivity.getString(R.string.mine_locationing));
        }
    }

    /**
     * 获取最新地震速报
     */
    public void getNewBulletin() {
        mModel.getNewBulletin()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Bulletin>>(mRxErrorHandler) {

                    @Override
                    public void onNext(BaseResponse<Bulletin> response) {
                        // A null response or null data leaves the previous mNewBulletin and view
                        // as they were.
                        if (response != null && response.getData() != null) {
                            mNewBulletin = response.getData();
                            mRootView.showNewBulletin(mNewBulletin);
                        }
                    }
                });
    }

    /**
     * 获取当前天气
     */
    public void getWeatherToday() {
        mModel.getWeatherToday()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Observer<BaseResponse<WeatherToday>>() {
                    // This subscription is registered with addDispose. Errors are only logged and
                    // never reach the error handler, and data is passed to the view even when
                    // null.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDispose(disposable);
                    }

                    @Override
                    public void onNext(BaseResponse<WeatherToday> weatherTodayBaseResponse) {
                        mRootView.setWeatherView(weatherTodayBaseResponse.getData());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Timber.d(throwable);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 打开最新速报详情
     */
    public void showDetail() {
        if (mNewBulletin != null) {
            BulletinInfoActivity.launch(mActivity, mNewBulletin.getEventId());
        }
    }

    /**
     * 扫描二维码
     */
    public void openQR() {
        // Denial shows a message; denial with never-ask-again stays silent, unlike
        // openExternalStorage, which shows the message in both cases.
        PermissionUtil.launchCamera(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                QrScanActivity.launch(mActivity);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                mRootView.showMessage(mActivity.getString(R.string.mine_lose_permission));
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {

            }
        }, mRxPermissions, mRxErrorHandler);
    }

    /**
     * 申请文件读写权限, 主要为android系统sd卡读写权限
     */
    public void openExternalStorage() {
        // Success does nothing here; both failure callbacks show the same lost-permission message.
        PermissionUtil.externalStorage(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                mRootView.showMessage(mActivity.getString(R.string.mine_lose_permission));
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                mRootView.showMessage(mActivity.getString(R.string.mine_lose_permission));
            }
        }, mRxPermissions, mRxErrorHandler);
    }

    /**
     * 检查定位权限，已授权则启动定位服务
     */
    public void requestLocationPermision() {
        // Only checks the current grant state and does not prompt. Both coarse and fine must be
        // granted to set isLocation and start the location service; otherwise the user is told to
        // pick a city.
        if (mRxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) && mRxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            isLocation = true;
            LocationService.startLocationService(mActivity);
        } else {
            isLocation = false;
            mRootView.showMessage(mActivity.getString(R.string.mine_lose_permission_please_choose_city));
        }
    }

    /**
     * Starts the service now, then schedules a wakeup alarm every 60000 ms from the current
     * elapsed realtime. Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so
     * repeated calls replace the alarm instead of adding another.
     */
    public void startMqtt() {
        MqttConnService.launch(mActivity);
        Timber.i("MQTT连接服务已开启");
        try {
            // 每1分钟允许Android系统，自动开启Service，保证MQTT连接不异常断开！
            AlarmManager alarmManager = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
            Intent alarmIntent = new Intent(mActivity, MqttConnService.class);
            alarmIntent.setAction(MqttConnService.ACTION);
            PendingIntent pooPendingIntent =
                    PendingIntent.getService(mActivity, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // From API 19 an inexact repeating alarm lets the system batch wakeups; older versions
            // use an exact repeating one.
            if (Build.VERSION.SDK_INT >= 19) {
                alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, elapsedRealtime,
                        60000, pooPendingIntent);
            } else {
                alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, elapsedRealtime, 60000,
                        pooPendingIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subscription travels upstream, so the later subscribeOn(mainThread) runs the doOnSubscribe
     * progress text on the main thread, while the earlier subscribeOn(io) runs the request on IO.
     * isShowProgress also picks the wording of the up-to-date text.
     */
    public void requestVersion(boolean isShowProgress) {
        mModel.getVersion()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (isShowProgress) {
                        mRootView.setVersion(mActivity.getString(R.string.mine_version_cheking));
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<Version>>(mRxErrorHandler) {

                    @Override
                    public void onNext(BaseResponse<Version> response) {
                        Version version = response.getData();
                        if (version != null) {
                            // 大于当前版本, 提示更新
                            if (APKUtils.getInstance(application).getApkVersionCode() < version.getVersionCode()) {
                                mRootView.setVersion(application.getString(R.string.mine_find_new_version, version.getVersionName()));
                                if (mActivity != null) {
                                    new AppUpdateDialog(mActivity, version).showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                                }
                            } else {
                                if (isShowProgress) {
                                    mRootView.setVersion(mActivity.getString(R.string.mine_version_is_laster, version.getVersionName()));
                                } else {
                                    mRootView.setVersion(version.getVersionName());
                                }
                            }
                        } else {
                            // With no version data the label falls back to "v" plus the installed
                            // version name.
                            mRootView.setVersion("v" + APKUtils.getInstance(mActivity.getApplicationContext()).getApkVersionName());
                        }
                    }


                });
    }

    /**
     * Returns at once unless isLocation is set, so location updates before a permission grant, or
     * after one prompt, never show the dialog.
     */
    public void showChangeCityDialog(Context cxt, AMapLocation addressBean) {
        if (!isLocation) {
            return;
        }
        // Cleared before the dialog is built, so updates arriving while it is open do not stack
        // more dialogs.
        isLocation = false;
        AlertDialog.Builder dialog = new AlertDialog.Builder(cxt);
        dialog.setTitle(R.string.dialog_notice) //设置窗口的标题
                .setMessage(R.string.dialog_current_city_has_change)
                .setCancelable(true) //设置窗口是否可以通过Back键取消
                .setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String district = "";
                        // Yes saves the new location using the district, or the city when the
                        // district is empty; No saves nothing and keeps the old city.
                        if (!TextUtils.isEmpty(addressBean.getDistrict())) {
                            district = addressBean.getDistrict();
                        } else {
                            district = addressBean.getCity();
                        }
                        refreshLocationAndWeather(district, addressBean);
                        dialog.dismiss();
                    }
                }).setNegativeButton(R.string.dialog_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.create().show();
    }

    /**
     * Updates the label, stores the location and reloads weather, in that order.
     */
    private void refreshLocationAndWeather(String location, AMapLocation addressBean) {
        mRootView.setCity(location);
        LocationUtils.saveLocationCity(mActivity, addressBean);
        getWeatherToday();
    }

    /**
     * 刷新重新定位
     *
     * @param addressBean
     */
    @Subscriber(tag = "location")
    public void updateLocation(AMapLocation addressBean) {
        // Handles updates posted under the "location" tag. Null updates are ignored; a nonzero
        // error code is only logged.
        CityEntity oldCitiEntry = Setting.getLocationCityEntity(mActivity);

        if (addressBean != null) {
            if (addressBean.getErrorCode() == 0) {
                String district = "";
                if (!TextUtils.isEmpty(addressBean.getDistrict())) {
                    district = addressBean.getDistrict();
                } else {
                    district = addressBean.getCity();
                }
                // With a stored city whose name differs from the new district, the user is asked
                // through showChangeCityDialog; a matching name or no stored city refreshes
                // directly.
                if (oldCitiEntry != null) {
                    if (!oldCitiEntry.getName().equals(district)) {
                        showChangeCityDialog(mActivity, addressBean);
                    } else {
                        refreshLocationAndWeather(district, addressBean);
                    }
                } else {
                    refreshLocationAndWeather(district, addressBean);
                }
            } else {
                //定位失败
                String errText = "location Error, ErrCode:"
                        + addressBean.getErrorCode() + ", errInfo:";
                Log.e("AmapError", errText);
            }
        }
    }

    /**
     * 刷新地震速报
     *
     * @param bulletin
     */
    @Subscriber(tag = "refresh_bulletin")
    public void refreshNewBulletin(Bulletin bulletin) {
        // The pushed bulletin is only logged; a non-null push triggers a fresh fetch instead of
        // showing the pushed object.
        Timber.d("推送的速报" + new Gson().toJson(bulletin));
        if (bulletin != null) {
            getNewBulletin();
        }
    }

    /**
     * logins posts this same tag, so a completed WeChat binding reloads the attention city here.
     */
    @Subscriber(tag = "refresh_login")
    public void login(String wx) {
        requestFocuceCity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 微信登录
     *
     * @param type 回调处理类型，2 为绑定微信
     */
    public void wechatLogin(int type) {
        // Sets MainActivity2.TYPE after starting the login; wechatOnResp handles the response only
        // when TYPE is 2.
        WechatShareTools.init(mRootView.getActivity());
        WechatShareTools.wechatLogin();
        MainActivity2.TYPE = type;
    }

    public void wechatLogin(String code) {
        // On success the account is stored through logins and the view gets the bind-WeChat state;
        // a non-success response shows its message.
        mModel.userSetWx("1", code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new Observer<BaseResponse<Account>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDispose(disposable);
                    }

                    @Override
                    public void onNext(BaseResponse<Account> response) {
                        if (response.isSuccess()) {
                            logins(response);
                            mRootView.isBindWX(AccountManager.getInstance(mRootView.getActivity()).isBindWx());
                        } else {
                            mRootView.showMessage(response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: ");
                        mRxErrorHandler.getHandlerFactory().handleError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Copies the account's bulletin range, early-warning range and sleep times into Setting,
     * applies the silence time, posts "refresh_login", then closes the view.
     */
    private void logins(BaseResponse<Account> response) {
        if (response != null) {
            Account account = response.getData();
            if (account != null) {
                AccountManager instance = AccountManager.getInstance(mRootView.getActivity());
                instance.setAccount(account);
                Setting.setBulletinReceiveRange(mRootView.getActivity(), instance.getBulletinRange());
                Setting.setEarthReceiveRange(mRootView.getActivity(), instance.getEarlywarnRange());
                Setting.setNightStartTime(mRootView.getActivity(), instance.getBeganSleepTime());
                Setting.setNightEndTime(mRootView.getActivity(), instance.getEndSleepTime());
                ConfigUtils.setSilenceTime(mRootView.getActivity());
                EventBus.getDefault().post("", "refresh_login");
                mRootView.killMyself();
            } else {
                mRootView.showMessage(response.getMsg());
            }
        } else {
            mRootView.showMessage(response.getMsg());
        }
    }

    /**
     * 接收微信授权结果
     *
     * @param resp
     */
    @Subscriber(tag = "wx_login_sucess")
    public void wechatOnResp(SendAuth.Resp resp) {
        // Handles the "wx_login_sucess" tag only when TYPE is 2: a non-empty code starts the bind
        // request, an empty one shows the unknown-error text. TYPE is then set to -1, so later
        // responses are ignored until wechatLogin(2) runs again.
        Timber.i(new Gson().toJson(resp));
        //微信授权
        if (MainActivity2.TYPE == 2) {
            if (!TextUtils.isEmpty(resp.code)) {
                wechatLogin(resp.code);
            } else {
                mRootView.showMessage(ArmsUtils.getString(mRootView.getActivity(), R.string.login_errcode_unknown));
            }
            MainActivity2.TYPE = -1;
        }
    }

    /**
     * The boolean passed to PickCityActivity is true when both location permissions are granted.
     * Without them it is true only when no location city is stored, e.g. no permission and a saved
     * city gives false.
     */
    public void selectCity() {
        CityEntity entity = Setting.getLocationCityEntity(mActivity);
        if (mRxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) && mRxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            PickCityActivity.launch(mActivity, true, entity);
        } else {
            boolean result = true;
            CityEntity locationCity = Setting.getLocationCityEntity(mRootView.getActivity());
            if (locationCity != null) {
                result = false;
            }
            PickCityActivity.launch(mActivity, result, entity);
        }
    }
}
