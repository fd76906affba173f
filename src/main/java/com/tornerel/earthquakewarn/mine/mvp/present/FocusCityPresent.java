/*
 * Drives the followed-city screen. On each resume it shows the stored location city and reloads
 * the user's followed cities. It also reacts to location updates that arrive on the event bus
 * under the "location" tag. Refreshing the location and picking a city both start with a location
 * permission request, and picking opens PickCityActivity with the current followed city. userCity
 * holds the first city from the last list load and is what the picker receives.
 */
package com.tornerel.earthquakewarn.mine.mvp.present;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.amap.api.location.AMapLocation;
import com.tornerel.earthquakewarn.base.BaseListResponse;
import com.tornerel.earthquakewarn.base.service.LocationService;
import com.tornerel.earthquakewarn.base.utils.ConfigUtils;
import com.tornerel.earthquakewarn.base.utils.LocationUtils;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.common.mvp.model.bean.CityEntity;
import com.tornerel.earthquakewarn.common.mvp.view.activity.PickCityActivity;
import com.tornerel.earthquakewarn.mine.mvp.contract.FocusCityContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.RxLifecycleUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.Subscriber;

import timber.log.Timber;

/**
 * <p>描述：关注城市类表单</p>
 *
 */
@ActivityScope
public class FocusCityPresent extends BasePresenter<FocusCityContract.Model, FocusCityContract.View> {

    @Inject
    RxErrorHandler mRxErrorHandler;
    @Inject
    RxPermissions mRxPermissions;
    @Inject
    Activity mActivity;
    /**
     * Null before the first load and after a load that returns a missing or empty list; otherwise
     * the first city returned.
     */
    private CityEntity userCity;


    @Inject
    public FocusCityPresent(FocusCityContract.Model model, FocusCityContract.View rootView) {
        super(model, rootView);
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume() {

        CityEntity cityEntity = Setting.getLocationCityEntity(mActivity);
        // A missing stored city, or one whose name is empty, shows the not-located text and the
        // notice.
        if(null != cityEntity && !TextUtils.isEmpty(cityEntity.getName())){

            mRootView.showLocationCity(cityEntity.getName(), "");
            mRootView.showNotice(false);
        } else {

            mRootView.showLocationCity("未定位", "未获取定位权限");
            mRootView.showNotice(true);
        }

        // The followed cities are fetched again each time the screen resumes, including after
        // PickCityActivity closes.
        getUserCityList();

    }




    /**
     * 选择城市
     */
    public void selectCity() {

        // The picker opens whatever the permission outcome. The second argument is false on a
        // grant; on a refusal it is true only when no location city is stored.
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {

                //access the location permission
                PickCityActivity.launch(mActivity, false, userCity);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                mRootView.showMessage("未开启定位权限");
                CityEntity cityEntity = Setting.getLocationCityEntity(mRootView.getActivity());
                PickCityActivity.launch(mActivity, cityEntity == null, userCity);
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                mRootView.showMessage("未开启定位权限");
                CityEntity cityEntity = Setting.getLocationCityEntity(mRootView.getActivity());
                PickCityActivity.launch(mActivity, cityEntity == null, userCity);
            }
        }, mRxPermissions, mRxErrorHandler, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);

    }



    public void refreshLocation() {

        mRootView.showMessage("定位中...");
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                // The screen is updated only by updateLocation, when an AMapLocation arrives under
                // the "location" tag.
                LocationService.startLocationService(mActivity);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                mRootView.showMessage("未开启定位权限");
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                mRootView.showMessage("未开启定位权限");
                // Only a never-ask-again refusal offers the settings dialog, since the system no
                // longer shows the prompt.
                mRootView.showSettingDialog();
            }
        }, mRxPermissions, mRxErrorHandler, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }


    @Subscriber(tag = "location")
    public void updateLocation(AMapLocation location) {

        Timber.d("focus  updateLocation");

        if (null != location) {
            //解析定位结果，
            if (location.getErrorCode() == 0) {

                String district = "";
                // The district is preferred and the city is the fallback: with district "" and
                // city "Chengdu", "Chengdu" is shown. If both are empty, the not-located state is
                // shown and nothing is saved.
                if (!TextUtils.isEmpty(location.getDistrict())) {
                    district = location.getDistrict();
                } else {
                    district = location.getCity();
                }
                if (!TextUtils.isEmpty(district)) {

                    mRootView.showLocationCity(district, "");
                    mRootView.showNotice(false);

                    // The location is persisted only when a usable name was found.
                    LocationUtils.saveLocationCity(mRootView.getActivity(), location);

                } else {
                    mRootView.showLocationCity("未定位", "未获取定位权限");
                    mRootView.showNotice(true);
                }

            } else {
                //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + location.getErrorCode() + ", errInfo:"
                        + location.getErrorInfo());
            }
        }
    }




    public void getUserCityList() {


        mModel.getUserCityList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.<BaseListResponse<CityEntity>>bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseListResponse<CityEntity>>(mRxErrorHandler) {
                    @Override
                    public void onNext(BaseListResponse<CityEntity> reponse) {

                        List<CityEntity> cityEntities = reponse.getData();
                        // Only the first city is used. A first city with an empty name counts as
                        // none followed for the add button, but it is still kept in userCity and
                        // passed to the picker.
                        if (null != cityEntities && !cityEntities.isEmpty()) {
                            userCity = cityEntities.get(0);
                            if (TextUtils.isEmpty(userCity.getName())) {
                                mRootView.showAddCity(true);
                            } else {
                                mRootView.showAddCity(false);
                                mRootView.showFocusCity(userCity.getName());

                                // The followed city is stored only when it has a name. An empty
                                // list clears it by storing null, while a nameless first city
                                // leaves the stored value unchanged.
                                Setting.setAttentionCityentry(mRootView.getActivity(), userCity);
                            }
                        } else {
                            userCity = null;
                            Setting.setAttentionCityentry(mRootView.getActivity(), null);
                            mRootView.showAddCity(true);
                        }
                        // Runs for every delivered response, whatever the list held; an error
                        // skips onNext and so skips this call.
                        ConfigUtils.setAliasAndTags(mActivity);
                    }
                });
    }


}
