/*
 * Shows a two-page tabbed screen of EachOtherSideFragment pages, with a toolbar image button that
 * opens DisasterReportedActivity for logged-in users. setupActivityComponent injects the presenter
 * through Dagger, initView names the layout, and initData sets up the toolbar icon, builds the
 * pages, links the SlidingTabLayout to the ViewPager and puts a count badge on the first tab.
 */
package com.tornerel.earthquakewarn.disaster.mvp.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.disaster.di.component.DaggerDisasterEachOtherComponent;
import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterEachOtherContract;
import com.tornerel.earthquakewarn.disaster.mvp.present.DisasterEachOtherPresent;
import com.tornerel.earthquakewarn.disaster.mvp.view.fragment.EachOtherSideFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;

public class DisasterEachOtherActivity extends BaseActivity<DisasterEachOtherPresent> implements DisasterEachOtherContract.View, OnTabSelectListener {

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
    ViewPager vp1;
    /**
     * Pages in tab order, filled only by addFragment; the list is never cleared, so each call to
     * initData appends more pages.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds this screen's component from the view and the app-wide component, then injects
        // this activity's fields such as the presenter.
        DaggerDisasterEachOtherComponent //如找不到该类,请编译一下项目
                .builder()
                .view(this)
                .appCompent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toobarRightImg.setVisibility(View.VISIBLE);
        toobarRightImg.setImageResource(R.mipmap.img_disaster_up);

        // Titles pair with pages by index, so this array should hold one title for each of the two
        // pages.
        String[] mTitles = getResources().getStringArray(R.array.disaster_natural_info);

        addFragment();
        tl1.setViewPager(vp1, mTitles, this, mFragments);
        tl1.setOnTabSelectListener(this);

        // The badge on tab 0 shows the page count, which is 2 here because addFragment always adds
        // exactly two pages.
        showMsg(0, mFragments.size());

    }

    @Override
    public void showMessage(@NonNull String message) {
        ArmsUtils.snackbarText(message);
    }

    /**
     * The two pages differ only by the int passed to getInstance, 1 for the first tab and 2 for
     * the second.
     */
    private void addFragment() {
        mFragments.add(EachOtherSideFragment.getInstance(1));
        mFragments.add(EachOtherSideFragment.getInstance(2));
    }

    private void showMsg(int pos, int num) {
        tl1.showMsg(pos, num);
        // Offsets the badge on tab pos by 145 from its left and 10 from its bottom.
        tl1.setMsgMargin(pos, 145f, 10f);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_disaster_each_other; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回 0
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding searches the window's decor view and throws on any missing view, so it runs
        // after super.onCreate rather than before.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.toobar_right_img})
    public void onViewClicked() {

        // Returns early when checkLogin reports no logged-in account, so the report screen opens
        // only after that check passes.
        if (!AccountManager.getInstance(this).checkLogin()) {
            return;
        }

        DisasterReportedActivity.lanuch(this);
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
