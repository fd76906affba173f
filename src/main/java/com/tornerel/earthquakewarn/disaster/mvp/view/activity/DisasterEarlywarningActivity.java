/*
 * Shows a tabbed screen of four NaturalDisasterFragment pages, made with indexes 0 to 3 and
 * labelled from the disaster_earning_info string array. setupActivityComponent injects the
 * presenter through Dagger, initView names the layout, and initData builds the pages and links the
 * SlidingTabLayout to the ViewPager. Tabs carry no toolbar action, and selecting one triggers
 * nothing in this class.
 */
package com.tornerel.earthquakewarn.disaster.mvp.view.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.disaster.di.component.DaggerDisasterEarlywarningComponent;
import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterEarlywarningContract;
import com.tornerel.earthquakewarn.disaster.mvp.present.DisasterEarlywarningPresent;
import com.tornerel.earthquakewarn.disaster.mvp.view.fragment.NaturalDisasterFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;

public class DisasterEarlywarningActivity extends BaseActivity<DisasterEarlywarningPresent> implements DisasterEarlywarningContract.View, OnTabSelectListener {

    @BindView(R.id.tl_1)
    SlidingTabLayout tl1;
    @BindView(R.id.vp_1)
    ViewPager vp1;
    /**
     * Pages in tab order; index i holds the fragment made with getInstance(i), and the list is
     * never cleared, so each initData call appends four more.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds this screen's component from the view and the app-wide component, then injects
        // this activity's fields such as the presenter.
        DaggerDisasterEarlywarningComponent //如找不到该类,请编译一下项目
                .builder()
                .view(this)
                .appCompent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_disaster_earlywarning; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回 0
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Titles pair with pages by index, so the array needs four entries, one for each page
        // added next.
        mTitles = getResources().getStringArray(R.array.disaster_earning_info);
        addFragment();
        tl1.setViewPager(vp1, mTitles, this, mFragments);
        tl1.setOnTabSelectListener(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        ArmsUtils.snackbarText(message);
    }

    private void showMsg(int pos, int num) {
        tl1.showMsg(pos, num);
        tl1.setMsgMargin(pos, 30f, 10f);
    }

    /**
     * The argument matches the tab position, from 0 for the first tab to 3 for the last.
     */
    private void addFragment() {
        mFragments.add(NaturalDisasterFragment.getInstance(0));
        mFragments.add(NaturalDisasterFragment.getInstance(1));
        mFragments.add(NaturalDisasterFragment.getInstance(2));
        mFragments.add(NaturalDisasterFragment.getInstance(3));
    }

    /**
     * Selecting or reselecting a tab does nothing extra here.
     */
    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }
}
