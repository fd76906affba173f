/*
 * Shows the details of a single earthquake bulletin as text plus an AMap map, and acts as the view
 * that its injected presenter drives. setupActivityComponent injects mPresenter; the presenter can
 * then read getEventId or getBulletin, fill the text with showInfo and set up the map through
 * moveCamera, drawMarker, drawText and drawRectangle. Those map calls work on mAmap, which
 * onCreate takes from mMapView, and the MapView is passed onCreate, onResume, onPause,
 * onSaveInstanceState and onDestroy as the activity receives them. Both share controls call the
 * presenter's share.
 */
package com.tornerel.earthquakewarn.earthquakereport.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.tornerel.earthquakewarn.earthquakereport.di.component.DaggerBulletinInfoComponent;
import com.tornerel.earthquakewarn.earthquakereport.mvp.contract.BulletinInfoContract;
import com.tornerel.earthquakewarn.earthquakereport.mvp.model.bean.Bulletin;
import com.tornerel.earthquakewarn.earthquakereport.mvp.present.BulletinInfoPresent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.List;

/**
 * 类说明：测震速报详情
 * <p>
 */
public class BulletinInfoActivity extends BaseActivity<BulletinInfoPresent> implements BulletinInfoContract.View {
    /**
     * Font size that drawText passes to TextOptions.fontSize; DEFAULT_TEXT_COLOR below is the font
     * color it uses.
     */
    protected static final int DEFAULT_TEXT_SIZE = 36;
    protected static final int DEFAULT_ZOOM_LEVEL = 9;
    protected static final int DEFAULT_TEXT_COLOR = Color.BLACK;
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
    @BindView(R.id.ll_fell)
    LinearLayout llFell;
    /**
     * Map view taken from the layout in onCreate; mAmap is its AMap, fetched there once and used
     * by the camera and drawing calls.
     */
    private MapView mMapView = null;
    private AMap mAmap = null;


    /**
     * Starts this screen for one event; FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context, such
     * as an application or service context, start it. The "event_id" key is the one getEventId
     * reads back.
     */
    public static void launch(Context context, String eventId) {
        Intent intent = new Intent(context, BulletinInfoActivity.class);
        intent.putExtra("event_id", eventId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_bulletin_info;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view and injects it, which sets
        // mPresenter through BulletinInfoActivity_MembersInjector.
        DaggerBulletinInfoComponent.builder()
                .view(this)
                .appCompent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The toolbar's right image becomes a share icon; its clicks reach onViewClicked, which
        // treats it like the share button.
        toobarRightImg.setVisibility(View.VISIBLE);
        toobarRightImg.setImageResource(R.mipmap.img_share_l);
    }

    @Override
    public void showInfo(Bulletin info) {
        // Null input leaves every text field as it was.
        if (info == null) return;
        // Suffix for the place name: "A" appends [自动测定], "I" appends [正式测定], and any other flag
        // appends nothing. For place "X" with flag "I" the address reads "X[正式测定]".
        String strEndWith = "";
        if (info.getAutoFlag().equals("A"))
            strEndWith = "[自动测定]";
        else if (info.getAutoFlag().equals("I"))
            strEndWith = "[正式测定]";

        // An empty or null place name shows an empty address, without the suffix.
        tvAddress.setText(!TextUtils.isEmpty(info.getPlaceName()) ? (info.getPlaceName() + strEndWith) : "");
        tvTime.setText(DateUtil.longToStr(info.getShockTime(), ""));
        tvMagnitude.setText(getString(R.string.earlywarning_magnitude, "" + info.getMagnitude()));
        tvFell.setText(info.getEqFeel());
        // intValue drops the fraction, so a depth of 10.8 is shown as 10 km; the distance below is
        // shown as given, without rounding.
        tvDepth.setText(getString(R.string.earlywarning_km, String.valueOf(Double.valueOf(info.getDepth()).intValue())));
        tvDistance.setText(getString(R.string.earlywarning_km, String.valueOf(info.getDistance())));
    }

    @Override
    public Bulletin getBulletin() {
        // launch puts only "event_id", so when the screen is started through launch this returns
        // null.
        return (Bulletin) getIntent().getSerializableExtra("bulletin");
    }

    @Override
    public String getEventId() {
        return getIntent().getStringExtra("event_id");
    }

    @Override
    public void moveCamera(LatLng latLng, double magnitude) {
        // A null position leaves the camera where it is; the zoom comes from MapUtils.getZoomLevel
        // for the given magnitude.
        if (latLng != null) {
            mAmap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(latLng, MapUtils.getZoomLevel(magnitude))));
        }
    }

    @Override
    public Marker drawMarker(LatLng latLng) {
        // Returns null for a null position, otherwise the added red default marker, which the
        // caller can keep to change or remove it later.
        if (latLng == null) return null;

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(BitmapDescriptorFactory
                .defaultMarker(BitmapDescriptorFactory.HUE_RED));
        return mAmap.addMarker(markerOptions);
    }

    @Override
    public Text drawText(LatLng latLng, String text, int bgColor) {
        // Labels always use black text at size 36; only the position, the text and the background
        // color vary.
        TextOptions textOptions = new TextOptions();
        textOptions.position(latLng);
        textOptions.text(text);
        textOptions.fontColor(DEFAULT_TEXT_COLOR);
        textOptions.fontSize(DEFAULT_TEXT_SIZE);
        textOptions.backgroundColor(bgColor);
        return mAmap.addText(textOptions);
    }

    @Override
    public Polygon drawRectangle(List<LatLng> latLngs, int fillColor, int strokeColor, float strokeWidth) {
        // The polygon joins the points in list order, so the shape is whatever they outline; four
        // corners make a rectangle.
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.addAll(latLngs);
        polygonOptions.fillColor(fillColor);
        polygonOptions.strokeColor(strokeColor);
        polygonOptions.strokeWidth(strokeWidth);
        return mAmap.addPolygon(polygonOptions);
    }

    @Override
    public void showMessage(String message) {
        ArmsUtils.snackbarText(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // mMapView.onCreate must receive the saved state before getMap so the map can restore
        // itself; the null check fetches the AMap only once.
        mMapView = findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState);
        if (mAmap == null) {
            mAmap = mMapView.getMap();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume (),实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause (),实现地图生命周期管理
        mMapView.onPause();
    }

    /**
     * 保存地图当前的状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map; mAmap must not be used after this.
        mMapView.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    @OnClick({R.id.toobar_right_img, R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both share controls fall through to the same presenter call.
            case R.id.toobar_right_img:
            case R.id.btn_share:
                mPresenter.share();
                break;
        }
    }

}
