/*
 * Runs the launch screen. On first run it shows a three-page, non-looping welcome pager with a
 * skip button; otherwise it shows a static image and has the presenter run auth and continue. The
 * automatic path calls mPresenter.luanch(false) and the skip button calls luanch(true).
 * Setting.isFirst chooses the path in initData and also gates the one-time getExceptions call in
 * onWindowFocusChanged. killMyself lets the presenter dispose its work before finishing.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.AppLifecyclesImpl;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.mine.di.component.DaggerSplashComponent;
import com.tornerel.earthquakewarn.mine.mvp.contract.SplashContract;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Splash;
import com.tornerel.earthquakewarn.mine.mvp.present.SplashPresent;
import com.tornerel.earthquakewarn.widget.SplashView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动引导页
 */
public class SplashActivity extends BaseActivity<SplashPresent> implements SplashContract.View {
    @BindView(R.id.iv_page)
    ImageView ivPage;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.btn_skip)
    TextView btnSkip;
    /**
     * Welcome pages, filled by addData before the banner receives them; onPageSelected uses its
     * size to find the last page.
     */
    List<Splash> mList;
    /**
     * Guards onWindowFocusChanged so getExceptions runs at most once per Activity instance, since
     * focus can change many times.
     */
    boolean isOne = true;
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSplashComponent.builder()
                .view(this)
                .component(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SplashActivity.class));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ArmsUtils.statuInScreen(this);
        if (Setting.isFirst(AppLifecyclesImpl.getContext())){
            ivPage.setVisibility(View.GONE);
            btnSkip.setVisibility(View.VISIBLE);
            showWelcome();
        }else {
            // auth and the first luanch both need mPresenter. If injection left it null, auth is
            // skipped and a presenter is built here with this view, so luanch(false) still runs.
            if (mPresenter!=null){
                mPresenter.auth();
            }
            ivPage.setVisibility(View.VISIBLE);
            if (mPresenter!=null){
                mPresenter.luanch(false);
            }else {
                mPresenter = new SplashPresent(this);
                mPresenter.luanch(false);
            }
        }
    }

    private void showWelcome() {
        // mList must be filled before setPages, which is given the list.
        addData();
        banner.setPages(new CBViewHolderCreator<SplashView>() {
            @Override
            public SplashView createHolder() {
                return new SplashView();
            }
        }, mList)
                .setPointViewVisible(false)
                .setPageIndicator(new int[]{R.mipmap.img_splash_point1, R.mipmap.img_splash_point2})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setManualPageable(true);
        // 关闭循环翻页
        banner.setCanLoop(false);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With the three pages from addData, positions 0 and 1 show the skip button and
                // position 2 hides it.
                if (mList.size()-1==position){
                    btnSkip.setVisibility(View.GONE);
                }else {
                    btnSkip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void addData() {
        mList = new ArrayList<>();
        Splash splash1 = new Splash();
        splash1.setTitle("地震预警");
        splash1.setContent("中国地震台网中心官方数据授权\n地震未到而预警先至");
        mList.add(splash1);
        Splash splash2 = new Splash();
        splash2.setTitle("综合灾害发布");
        splash2.setContent("省级预警中心官方权威发布\n关心你身边即将发生的危险");
        mList.add(splash2);
        Splash splash3 = new Splash();
        splash3.setTitle("实况天气");
        splash3.setContent("根据你所在的镇/街区进行精准气象播报\n每5分钟更新天气数据");
        mList.add(splash3);
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void killMyself() {
        // A null presenter is skipped, so finish still runs.
        if (mPresenter!=null ){
            mPresenter.onDisposable();
        }
        finish();
    }

    @OnClick(R.id.btn_skip)
    public void onViewClicked() {
        mPresenter.luanch(true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // All three conditions must hold. isOne is cleared before the call, so a focus change that
        // arrives during getExceptions cannot repeat it.
        if (Setting.isFirstWindow(this) && Setting.isFirst(AppLifecyclesImpl.getContext()) && isOne){
             isOne = false;
             mPresenter.getExceptions(this);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
