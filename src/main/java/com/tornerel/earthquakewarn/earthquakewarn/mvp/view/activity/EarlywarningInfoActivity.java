/*
 * Shows a single earthquake early-warning record on a map and in text fields, and lets the user
 * share it or replay its alert. Dagger injects the record, a share model, a type value and the
 * presenter. ButterKnife binds the views in onCreate, and the MapView receives every lifecycle
 * call the activity gets. The presenter drives the screen through showInfo, moveCamera, the draw
 * methods, setTitle and setCountDown, and reads the data back through getEarlywarning and getType.
 * onNewIntent replaces the record and type, clears the map, and runs the presenter's onCreate
 * again.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.utils.DateUtil;
import com.tornerel.earthquakewarn.base.utils.MapUtils;
import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareModel;
import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareTools;
import com.tornerel.earthquakewarn.earthquakewarn.di.component.DaggerEarlywarningInfoComponent;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlywarningInfoContract;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.bean.Earlywarning;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.present.EarlywarningInfoPresent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.List;

import javax.inject.Inject;

public class EarlywarningInfoActivity extends BaseActivity<EarlywarningInfoPresent>
        implements EarlywarningInfoContract.View {
    @BindView(R.id.toobar_right_img)
    ImageView toobarRightImg;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.btn_share)
    TextView btnShare;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_magnitude)
    TextView tvMagnitude;
    @BindView(R.id.tv_depth)
    TextView tvDepth;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_fell)
    TextView tvFell;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.tv_intensity)
    TextView tvIntensity;
    @BindView(R.id.btn_again)
    Button btnAgain;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.ll_fell)
    LinearLayout llFell;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.iv_early_level)
    ImageView ivEarlyLevel;
    /**
     * This is first set by injection. onNewIntent replaces it, and every display and share path
     * reads this field.
     */
    @Inject
    Earlywarning mEarlyWarn;
    @Inject
    WechatShareModel mShareModel;
    /**
     * This is first set by injection. onNewIntent replaces it with the "type" extra, which
     * defaults to 0.
     */
    @Inject
    int type;
    //缩放等级
    protected static final int DEFAULT_ZOOM_LEVEL = 9;
    /**
     * drawText uses this color and size for every label, and only the background color comes from
     * the caller.
     */
    protected static final int DEFAULT_TEXT_COLOR = Color.BLACK;
    protected static final int DEFAULT_TEXT_SIZE = 36;
    private MapView mMapView = null;
    private AMap mAmap = null;
    /**
     * Length in milliseconds of one fade-in cycle of the level image.
     */
    private long aniDuriation = 1000;
    AlphaAnimation alphaAnimation;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with this activity as the view and the app-wide component, then
        // fills the injected fields.
        DaggerEarlywarningInfoComponent //如找不到该类,请编译一下项目
                .builder()
                .view(this)
                .appCompent(appComponent)
                .build()
                .inject(this);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The share icon appears in the toolbar, and clicking it takes the same branch as the
        // share button.
        toobarRightImg.setVisibility(View.VISIBLE);
        toobarRightImg.setImageResource(R.mipmap.img_share_l);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing "earlywarn" extra leaves mEarlyWarn null. showInfo then returns without
        // changes, but the click paths would dereference the null.
        mEarlyWarn= (Earlywarning) intent.getSerializableExtra("earlywarn");
        type=intent.getIntExtra("type",0);
        // Clearing the map first removes the previous event's marker, labels and polygons before
        // the presenter draws again.
        mAmap.clear();
        mPresenter.onCreate();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_earlywarning_info;
    }

    @Override
    public void showInfo(Earlywarning e) {
        // A null record leaves the whole screen as it was.
        if (e == null) {
            return;
        }
        // The level image is chosen before the blinking starts, so the animation runs on the new
        // image.
        setEarlyLevel();
        startAnimation(alphaAnimation,ivEarlyLevel);
        // The address is the place name followed by the info type name. For example, "A" and "B"
        // give "AB", and an empty or null place name gives an empty text.
        tvAddress.setText(!TextUtils.isEmpty(e.getPlaceName())?(e.getPlaceName()+e.getInfoTypeName()):"");
        tvTime.setText(DateUtil.longToStr(e.getShockTime(), ""));
        tvMagnitude.setText(getString(R.string.earlywarning_magnitude, e.getMagnitude() + ""));
        tvFell.setText(e.getEqFeel());
        tvIntensity.setText(e.getIntensity() + "");
        tvSource.setText("中国地震预警网[试运行]");
        tvDepth.setText(getString(R.string.earlywarning_km, String.valueOf(e.getDepth())));
        tvDistance.setText(getString(R.string.earlywarning_km, String.valueOf(e.getDistance())));
        // TextUtils.isEmpty treats null as empty, so the felt row is hidden for both null and "".
        llFell.setVisibility(TextUtils.isEmpty(e.getEqFeel())?View.GONE:View.VISIBLE);
    }

    @Override
    public void moveCamera(LatLng location, double magnitude) {
        // A null location leaves the camera where it is. The zoom comes from MapUtils, based on
        // the magnitude.
        if (location != null) {
            mAmap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(location, MapUtils.getZoomLevel(magnitude))));
        }

    }

    @Override
    public Marker drawMarker(LatLng location) {
        // A null location adds nothing and returns null, so callers must check the returned
        // marker.
        if (location == null) {
            return null;
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(location);
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
        return mAmap.addMarker(markerOptions);
    }

    @Override
    public Text drawText(LatLng location, String label, int bg) {
        // Unlike drawMarker, this method does not check location for null and passes it straight
        // to the map.
        TextOptions textOptions = new TextOptions();
        textOptions.position(location);
        textOptions.text(label);
        textOptions.fontColor(DEFAULT_TEXT_COLOR);
        textOptions.fontSize(DEFAULT_TEXT_SIZE);
        textOptions.backgroundColor(bg);
        return mAmap.addText(textOptions);
    }

    @Override
    public Polygon drawRectangle(List<LatLng> pointList, int fillColor, int strokeColor, float strokeWidth) {
        // The polygon follows the points in list order and is closed between the last and first
        // points, so any number of corners works.
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.addAll(pointList);
        polygonOptions.fillColor(fillColor);
        polygonOptions.strokeColor(strokeColor);
        polygonOptions.strokeWidth(strokeWidth);
        return mAmap.addPolygon(polygonOptions);
    }

    @Override
    public Earlywarning getEarlywarning() {
        return mEarlyWarn;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setTitle(String title) {
        toolbarTitle.setText(title);
    }

    @Override
    public void setCountDown(int time) {
        // The replay button is enabled only when time is zero or below. For example, 3 disables it
        // while 0 or -1 enables it.
        tvCountDown.setText(getString(R.string.earlywarning_count_down, time));
        btnAgain.setEnabled(time <= 0);
    }

    @Override
    public void setBtnEnabled(boolean enable) {
        btnAgain.setEnabled(enable);
    }

    @Override
    public void showMessage(String message) {
        ArmsUtils.snackbarText(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before any field use. The MapView gets savedInstanceState in its
        // onCreate so that the map can restore its state.
        ButterKnife.bind(this);
        mMapView = (findViewById(R.id.map));
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        if (mAmap == null) {
            // The map instance is fetched only once, and every draw, clear and camera call goes
            // through it.
            mAmap = mMapView.getMap();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The AMap MapView needs the host's resume, pause, save-state and destroy calls forwarded
        // to it.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @OnClick({R.id.toobar_right_img, R.id.btn_share, R.id.btn_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The toolbar icon and the share button fall through to the same share code.
            case R.id.toobar_right_img:
            case R.id.btn_share:
                //分享
                mShareModel.setUrl("http://app.example/earthquake-app/" + mEarlyWarn.getShareURL());
                // The name follows the same rule as in showInfo, so the shared text and the screen
                // agree.
                String name = TextUtils.isEmpty(mEarlyWarn.getPlaceName())?"":(mEarlyWarn.getPlaceName() + mEarlyWarn.getInfoTypeName());
                // The description is the shock time, the name, and the magnitude string, joined by
                // fixed words.
                mShareModel.setDescription(DateUtil.longToStr(mEarlyWarn.getShockTime(), "") + name + "发生" + getString(R.string.earlywarning_magnitude, mEarlyWarn.getMagnitude() + "") + "地震");
                // The share tool is initialised with this activity before every share, and the
                // shareURL call then targets the Friend place.
                WechatShareTools.init(this);
                WechatShareTools.shareURL(mShareModel, WechatShareTools.SharePlace.Friend);
                break;
            case R.id.btn_again:
                // A replay resets the level image and the blinking. countDown(true) then restarts
                // the countdown, whose ticks come back through setCountDown.
                setEarlyLevel();
                startAnimation(alphaAnimation,ivEarlyLevel);
                mPresenter.countDown(true);
                break;
        }
    }

    public void setEarlyLevel() {
        // Uses getIntensityInt() when it is non-null and non-zero, and getIntensity() otherwise.
        // The chosen value goes through a string into Integer.parseInt, so its text must be an
        // integer literal or a NumberFormatException is thrown.
        int intensity = Integer.parseInt(mEarlyWarn.getIntensityInt() == null || mEarlyWarn.getIntensityInt() == 0 ? mEarlyWarn.getIntensity() + "" : mEarlyWarn.getIntensityInt() + "");
        // Below 1 the current image is left unchanged. For example, intensity 4 falls through to
        // yellow, and 7 or above selects red.
        if (intensity < 1) {

        } else if (intensity < 3) {
            ivEarlyLevel.setImageResource(R.mipmap.img_early_blue);

        } else if (intensity < 5) {
            ivEarlyLevel.setImageResource(R.mipmap.img_early_yellow);

        } else if (intensity < 7) {
            ivEarlyLevel.setImageResource(R.mipmap.img_early_orange);

        } else {
            ivEarlyLevel.setImageResource(R.mipmap.img_early_red);

        }
    }

    private void startAnimation(AlphaAnimation alphaAnimation, View view) {
        // Only the local parameter is replaced when it is null, so a new 0-to-1 fade is created on
        // each such call and the field stays unchanged.
        if (alphaAnimation == null) {
            alphaAnimation = new AlphaAnimation(0, 1);
        }
        alphaAnimation.setDuration(aniDuriation);
        // With Integer.MAX_VALUE repeats, the one-second fade in effect loops for as long as the
        // view stays on screen.
        alphaAnimation.setRepeatCount(Integer.MAX_VALUE);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        view.setAnimation(alphaAnimation);
        alphaAnimation.start();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
