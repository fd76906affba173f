/*
 * Shows disaster-prevention content as two fragment pages, a shelter page and a first-aid page,
 * inside a NoScrollViewPager that is driven by a SlidingTabLayout. initView supplies the layout.
 * initData reads the tab titles from a string array, fills the fragment list, builds
 * MyPagerAdapter from both and only then attaches the tabs. The presenter comes from the Dagger
 * component, and the view fields are bound with ButterKnife in onCreate.
 */
package com.tornerel.earthquakewarn.disaster.mvp.view.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.view.NoScrollViewPager;
import com.tornerel.earthquakewarn.disaster.di.component.DaggerDisasterPreventionComponent;
import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterPreventionContract;
import com.tornerel.earthquakewarn.disaster.mvp.present.DisasterPreventionPresent;
import com.tornerel.earthquakewarn.disaster.mvp.view.adapter.MyPagerAdapter;
import com.tornerel.earthquakewarn.disaster.mvp.view.fragment.DisasterShelterFragment;
import com.tornerel.earthquakewarn.disaster.mvp.view.fragment.FirstAidFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;

public class DisasterPreventionActivity extends BaseActivity<DisasterPreventionPresent>
        implements DisasterPreventionContract.View, OnTabSelectListener {

    /**
     * Built in initData from mFragments and strings.
     */
    MyPagerAdapter mAdapter;
    @BindView(R.id.toolbar_left_img)
    ImageView toolbarLeftImg;
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toobar_right_img)
    ImageView toobarRightImg;
    @BindView(R.id.toolbar_right_txt)
    TextView toolbarRightTxt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tl_1)
    SlidingTabLayout tl1;
    @BindView(R.id.vp_1)
    NoScrollViewPager vp1;
    /**
     * Filled only by addFragment, before the adapter is created; the adapter receives this list
     * together with strings.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles, read from the disaster_prevention_info string array.
     */
    String[] strings;


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Passes this activity as the view and the app component, and injection sets the inherited
        // mPresenter.
        DaggerDisasterPreventionComponent
                .builder()
                .view(this)
                .appCompent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle bundle) {
        return R.layout.activity_disaster_prevention;
    }

    @Override
    public void initData(Bundle bundle) {
        strings = getResources().getStringArray(R.array.disaster_prevention_info);
        // The fragments must be in the list before the adapter is built from it.
        addFragment();
        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), mFragments, strings);
        vp1.setNoScroll(true);
        vp1.setAdapter(mAdapter);
        // Tabs are attached last, because SlidingTabLayout.setViewPager needs the pager to already
        // have an adapter and throws otherwise.
        initTab();

    }

    /**
     * 添加Fragment
     */
    private void addFragment() {
        mFragments.add(DisasterShelterFragment.getInstance());
        mFragments.add(FirstAidFragment.getInstance());
    }

    private void initTab() {
        tl1.setViewPager(vp1);
        // The activity is its own tab listener; both callbacks are empty, so selecting a tab has
        // no effect beyond the page switch.
        tl1.setOnTabSelectListener(this);
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields against the inflated layout after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }
}
