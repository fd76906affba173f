/*
 * Shows a pageable list of early-warning events passed in the launching intent, with one
 * EarlyInfoFragment per event in a ViewPager over an AMap map, and acts as the view for
 * EarlywarningPresent. initData reads the list and builds every fragment in showInfo before the
 * pager gets its adapter. After that, each page change clears the map and asks the presenter to
 * draw the newly selected event. The presenter calls back into drawMarker, drawText,
 * drawRectangle, moveCamera and setCountDown to paint overlays and the countdown. The field
 * current holds the shown page index and is shared by the arrows, the share button and the level
 * icon.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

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
import com.tornerel.earthquakewarn.earthquakewarn.di.component.DaggerEarlywarningComponent;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlywarningContract;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.bean.Earlywarning;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.present.EarlywarningPresent;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.view.adapter.FragmentAdapter;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.view.fragment.EarlyInfoFragment;
import com.tornerel.earthquakewarn.widget.WrapContentHeightViewPager;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class EarlywarningActivity extends BaseActivity<EarlywarningPresent> implements EarlywarningContract.View{
    /**
     * The map view's lifecycle calls (onCreate, onResume, onPause, onSaveInstanceState, onDestroy)
     * are forwarded by hand from this activity's own lifecycle methods.
     */
    @BindView(R.id.map)
    MapView map;



    FragmentAdapter adapter;



    /**
     * 文字显示的默认颜色
     */
    protected static final int DEFAULT_TEXT_COLOR = 0xFF000000;

    /**
     * 文字显示的默认大小
     */
    protected static final int DEFAULT_TEXT_SIZE = 36;

    /**
     * 默认地图缩放等级
     */
    protected static final int DEFAULT_ZOOM_LEVEL = 9;

    /**
     * Passed to startAnimation, which makes its own local animation when this is null.
     */
    AlphaAnimation alphaAnimation;
    EarlyInfoFragment fragement;
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.vp_info)
    WrapContentHeightViewPager vpInfo;
    @BindView(R.id.toolbar_left_img)
    ImageView toolbarLeftImg;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_txt)
    TextView toolbarRightTxt;
    @BindView(R.id.toobar_right_img)
    ImageView toobarRightImg;
    @BindView(R.id.iv_early_level)
    ImageView ivEarlyLevel;
    @BindView(R.id.tv_num)
    TextView tvNum;
    /**
     * Injected first, then replaced in initData by the intent's "type" extra, which defaults to 0.
     */
    @Inject
    int type;

    private AMap mAmap = null;
    List<Earlywarning> mEarlyWarn;
    /**
     * Fragments keyed by page index 0..n-1, filled once in showInfo; the adapter callback, the
     * countdown and getEarlywarning all look pages up here by index.
     */
    SparseArray<Fragment> fragments = new SparseArray<>();

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Supplies this activity as the view and the app-wide component; inject then sets
        // mPresenter, mShareModel and type.
        DaggerEarlywarningComponent.builder()
                .view(this)
                .appCompent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void showMessage(@NonNull String s) {
        ArmsUtils.snackbarText(s);
    }

    /**
     * Index of the page on screen; updated by onPageSelected and by the arrow buttons.
     */
    int current = 0;
    @Override
    public void initData(Bundle bundle) {
        // map.onCreate must receive the bundle before getMap is called, so that the map restores
        // its saved state.
        map.onCreate(bundle);
        if (mAmap == null) {
            mAmap = map.getMap();
        } else {
            Log.d("zxl","12");
        }

        toobarRightImg.setVisibility(View.VISIBLE);
        toobarRightImg.setImageResource(R.mipmap.img_share_l);

        //获取传递过来的值
        mEarlyWarn = (ArrayList<Earlywarning>) getIntent().getSerializableExtra("earlywarn");
        // Missing extras fall back to 0, so without "earlywarnitem" the first event is shown.
        type = getIntent().getIntExtra("type",0);
        current = getIntent().getIntExtra("earlywarnitem",0);
        //初始化
        mPresenter.onCreate();
        // The adapter starts with no fragment list and asks getFragmentWith for each page, so
        // showInfo must fill fragments and set the count before the pager is given this adapter.
        adapter = new FragmentAdapter(getSupportFragmentManager(), null, new FragmentAdapter.IFragmentCallback() {
            @Override
            public Fragment getFragment(int position) {
                return getFragmentWith(position);
            }
        });


        showInfo();


        // The page listener is attached after setCurrentItem, so the first page is not drawn by
        // onPageSelected; showInfo has already drawn it.
        vpInfo.setAdapter(adapter);
        vpInfo.setCurrentItem(current);
        vpInfo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                current = position;
                // Removes the previous event's overlays so that the new event's shapes do not pile
                // up on the old ones.
                if(null!=mAmap)
                    mAmap.clear();
                mPresenter.drawEllipse(getEarlywarning(position));
                setPageText(position);
                setIvLeftVisibility(position);
                setIvRightVisibility(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    @Override
    public void moveCamera(LatLng latLng, double magnitude) {
        if (null != latLng) {
            // The zoom level is derived from the magnitude. A null centre leaves the camera where it
            // is.
            mAmap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(latLng,
                    MapUtils.getZoomLevel(magnitude))));
        }
    }

    @Override
    public Marker drawMarker(LatLng position) {
        // A null position adds nothing to the map and returns null.
        if (null == position) {
            return null;
        }
        MarkerOptions options = new MarkerOptions();
        options.position(position);
        // Hue 0 gives the default marker in red.
        options.icon(BitmapDescriptorFactory.defaultMarker(0F));
        return  mAmap.addMarker(options);
    }

    @Override
    public Text drawText(LatLng position, String text, int bgColor) {
        // Text is always black at size 36; only the background colour varies.
        TextOptions options = new TextOptions();
        options.position(position);
        options.text(text);
        options.fontColor(DEFAULT_TEXT_COLOR);
        options.fontSize(DEFAULT_TEXT_SIZE);
        options.backgroundColor(bgColor);
        return mAmap.addText(options);
    }

    @Override
    public Polygon drawRectangle(List<LatLng> latlng, int fillColor, int strokeColor, float strokeWidth) {
        // Draws a closed polygon through all the given points in list order, so the shape need not
        // be a rectangle.
        PolygonOptions options = new PolygonOptions();
        options.addAll(latlng);
        options.fillColor(fillColor);
        options.strokeColor(strokeColor);
        options.strokeWidth(strokeWidth);
        return  mAmap.addPolygon(options);
    }

    @Override
    public void setBtnAgainEnabledAll(boolean enabled) {
        // Goes through getEarlyInfoFragment, which also re-attaches the click listener to each
        // fragment it touches.
        for (int i = 0; i < adapter.getCount(); i++) {
            System.out.println("setBtnAgainEnabledAll  i = " + i + "   b = " + enabled);
            EarlyInfoFragment fragment = getEarlyInfoFragment(i);
            fragment.setBtnAgainEnabled(enabled);
        }

    }

    @Override
    public void setVpInfoCurrentItem(int i) {
        vpInfo.setCurrentItem(i);
    }

    @Override
    public void setCountDown(int second, int position) {
        //把倒计时显示传递到Fragment中
        EarlyInfoFragment fragment = (EarlyInfoFragment) fragments.get(position);
        // Formats the seconds into the string resource, for example 5 into the countdown text for
        // five seconds.
        String countDownText = getString(R.string.earlywarning_count_down, second);
        fragment.setTvCountDown(countDownText);

        //是否可点击
        fragment.setBtnAgainEnabled(second<=0? true: false);
    }

    @Override
    public List<Earlywarning> getEarlywarning() {
        return mEarlyWarn;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setTitle(String currentTitle) {
        toolbarTitle.setText(currentTitle);
    }

    /**
     * Delegates to the presenter, which owns the countdown state.
     */
    @Override
    public boolean isCountDown() {
        return mPresenter.getIsCountDown();
    }

    /**
     * Returns the event held by the fragment stored under that page index.
     */
    @Override
    public Earlywarning getEarlywarning(int position) {

        if (null == fragement && null == fragments && fragments.size() <= 0) {
            return ((EarlyInfoFragment) fragments.get(0)).getEarlywarning();
        } else {
            return ((EarlyInfoFragment) fragments.get(position)).getEarlywarning();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler after the base class's onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_earlywarning;
    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls map.onDestroy only when the map view was bound.
        if(map!=null){
            map.onDestroy();
        }
    }

    /**
     * Same lookup as getFragmentWith, then replaces the fragment's click listener with an
     * identical one.
     */
    private EarlyInfoFragment getEarlyInfoFragment(int position) {
        //获取Fragment实例
        EarlyInfoFragment fragment = (EarlyInfoFragment) getFragmentWith(position);
        fragment.setiClick(new EarlyInfoFragment.EarlyWarnInfoOnItemClicked() {
            @Override
            public void onItemClicked(View v, Earlywarning earlywarning) {
                // Unused by the switch below.
                LatLng latLng = new LatLng(earlywarning.getLatitude(), earlywarning.getLongitude());

                    switch (v.getId()) {
                        case R.id.btn_again:

                            Log.e("CurrentItem", "EventId = " + earlywarning.getEventId());
                            // The "again" button jumps to the first page, sets the level icon for
                            // the event at current, starts blinking it, disables every "again"
                            // button, then starts the presenter's countdown with the last page
                            // index.
                            vpInfo.setCurrentItem(0);
                            setEarlyLevel();
                            startAnimation(alphaAnimation, ivEarlyLevel);
                            //设置按钮是否可点击
                            setBtnAgainEnabledAll(false);
                            mPresenter.countDown(true, adapter.getCount() - 1);
                          break;
                      default:break;
                  }
               }
        });
        return fragment;
    }


    /**
     * Returns the fragment only when position is below fragments.size(); for example, with three
     * fragments, position 2 gives the third one and position 3 gives null. Each call installs a
     * fresh click listener on the fragment it returns.
     */
    private Fragment getFragmentWith(int position){

        for (int i=0; i<fragments.size(); i++){
            if (i==position){
                EarlyInfoFragment fragment = (EarlyInfoFragment) fragments.get(i);
                fragment.setiClick(new EarlyInfoFragment.EarlyWarnInfoOnItemClicked() {
                    @Override
                    public void onItemClicked(View v, Earlywarning earlywarning) {
                        switch (v.getId()) {
                            case R.id.btn_again:

                                Log.e("CurrentItem", "EventId = " + earlywarning.getEventId());
                                vpInfo.setCurrentItem(0);
                                setEarlyLevel();
                                startAnimation(alphaAnimation, ivEarlyLevel);
                                //设置按钮是否可点击
                                setBtnAgainEnabledAll(false);
                                mPresenter.countDown(true, adapter.getCount() - 1);
                                break;
                            default:
                                break;
                        }

                    }
                });
                return fragment;
            }
        }
        return null;
    }

    public void setPageText(int position){
        // Shows a 1-based position over the total: page 0 of 3 reads "1/3", and with no pages the
        // text is "0/0".
        if (adapter.getCount() >0) {
            int current = position + 1;
            String text = current + "/" + adapter.getCount();
            tvNum.setText(text);
        } else {
            tvNum.setText("0/0");
        }
    }

    public void setIvLeftVisibility(int position){
        // This also hides the right arrow, so setIvRightVisibility must run afterwards to show it
        // again.
        ivRight.setVisibility(View.GONE);
        if (position <= 0) {
            ivLeft.setVisibility(View.GONE);
        } else {
            ivLeft.setVisibility(View.VISIBLE);
        }
    }

    public void setIvRightVisibility(int position){
        ivRight.setVisibility(View.GONE);
        // Hides the right arrow on the last page: with 3 pages, position 2 hides it and position 1
        // shows it.
        if (position >= adapter.getCount() - 1) {
            ivRight.setVisibility(View.GONE);
        } else {
            ivRight.setVisibility(View.VISIBLE);
        }

    }

    public void showInfo(){

        //生成Fragment实例
        for (int i=0; i<mEarlyWarn.size(); i++){
            EarlyInfoFragment fragment = EarlyInfoFragment.newInstance(mEarlyWarn.get(i));
            fragments.put(i,fragment);
        }

        //设置ViewPager总数
        adapter.setCount(mEarlyWarn.size());

        setPageText(current);
        //设置左右位置对不
        System.out.println("position 10 = " + 0);
        setIvLeftVisibility(current);
        setIvRightVisibility(current);
        // Requires current to be a valid index into the list, because the event at that index is
        // drawn straight away.
        mPresenter.drawEllipse(mEarlyWarn.get(current));
    }

    @OnClick({R.id.toobar_right_img, R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.toobar_right_img:
                // The share URL joins a fixed prefix, the event's share path and an app flag. The
                // description joins the formatted shock time, the place and info type (only when a
                // place name exists) and the magnitude text.
                mShareModel.setUrl("http://eqapp.example/earthquake-app/"+getEarlywarning(current).getShareURL()+"&isAPP=true");
                String loc = "";
                if(!TextUtils.isEmpty(getEarlywarning(current).getPlaceName()))
                    loc = getEarlywarning(current).getPlaceName()+getEarlywarning(current).getInfoTypeName();
                mShareModel.setDescription(DateUtil.longToStr(getEarlywarning(current).getShockTime(), "")+
                        loc+"发生"+getString(R.string.earlywarning_magnitude,getEarlywarning(current).getMagnitude()+"")+"地震");
                WechatShareTools.init(this);
                WechatShareTools.shareURL(mShareModel, WechatShareTools.SharePlace.Friend);
                break;
            case R.id.iv_left:
                // Already on the first page, so the index is clamped to 0; otherwise current moves
                // one page back.
                if (vpInfo.getCurrentItem() <= 0) {
                    current = 0;
                    vpInfo.setCurrentItem(current);
                } else {
                    current--;
                    Log.e("CurrentItem", ""+vpInfo.getCurrentItem());
                    vpInfo.setCurrentItem(current);
                }
                break;
            case R.id.iv_right:
                // At the last page the index is clamped to count − 1; otherwise the pager moves
                // one page forward and current follows it.
                if (vpInfo.getCurrentItem() + 1 >= adapter.getCount()) {
                    current = adapter.getCount() - 1;
                    vpInfo.setCurrentItem(current);
                } else {
                    current = vpInfo.getCurrentItem() + 1;
                    vpInfo.setCurrentItem(vpInfo.getCurrentItem() + 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Length in milliseconds of one fade-in cycle of the level icon.
     */
    private long aniDuriation = 1000;

    @Inject
    WechatShareModel mShareModel;

    public void setEarlyLevel() {
        Earlywarning earlywarning = getEarlywarning(current);
        // Uses intensityInt unless it is null or 0, then falls back to intensity. The chosen value
        // goes through a string and is parsed back to int.
        int intensity = Integer.parseInt(earlywarning.getIntensityInt()==null||earlywarning.getIntensityInt()==0?
                "" + earlywarning.getIntensity():"" + earlywarning.getIntensityInt());
        // Maps the intensity to a colour: 7 and above is red, 5–6 orange, 3–4 yellow, 1–2 blue,
        // and values below 1 leave the icon unchanged. For example, an intensity of 6 gives
        // orange.
        if (intensity >=7)
            ivEarlyLevel.setImageResource(R.mipmap.img_early_red);
        else if (intensity >= 5)
            ivEarlyLevel.setImageResource(R.mipmap.img_early_orange);
        else if (intensity >= 3)
            ivEarlyLevel.setImageResource(R.mipmap.img_early_yellow);
        else if (intensity >= 1)
            ivEarlyLevel.setImageResource(R.mipmap.img_early_blue);

    }

    private void startAnimation(AlphaAnimation alphaAnimation, View view) {
        // When null is passed, a new fade from fully transparent to fully opaque is made here, and
        // the caller's reference is not updated.
        if (null == alphaAnimation) alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(aniDuriation);
        // Repeats Integer.MAX_VALUE times, so the icon keeps blinking in effect until the
        // animation is cleared or the view is destroyed.
        alphaAnimation.setRepeatCount(Integer.MAX_VALUE);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        view.setAnimation(alphaAnimation);
        alphaAnimation.start();
    }
}
