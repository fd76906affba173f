/*
 * Shows a scrolling list that the presenter fills through the injected adapter, with
 * pull-to-refresh, load-more paging and a sort popup dropped under the toolbar. Dagger supplies
 * the presenter, adapter, layout manager and popup, ButterKnife binds the views, and initData
 * wires the refresh, paging and popup callbacks. The presenter then drives the screen through the
 * contract methods: showLoading and hideLoading toggle the spinner and paging, showNetWorkErr
 * swaps in a retry state, and a sort choice calls the presenter's time or level selection.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.utils.ConfigUtils;
import com.tornerel.earthquakewarn.earthquakereport.mvp.view.dialog.SelectDialog;
import com.tornerel.earthquakewarn.earthquakewarn.di.component.DaggerEarlywarningListComponent;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.contract.EarlywarningListContract;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.present.EarlywarningListPresent;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.view.adapter.EarlywarnAdapter;
import com.tornerel.earthquakewarn.widget.CustomLoadMoreView;
import com.tornerel.earthquakewarn.widget.MultiStateView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import javax.inject.Inject;

public class EarlywarningListActivity extends BaseActivity<EarlywarningListPresent> implements EarlywarningListContract.View {

    @Inject
    RecyclerView.LayoutManager mLayoutManage;
    @Inject
    EarlywarnAdapter mAdapter;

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
    @BindView(R.id.m_RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.m_SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.m_multiStateView)
    MultiStateView mMultiStateView;
    /**
     * One popup instance shared by showSelectDialog, hideSelectDialog, the click handler and the
     * dismiss listener; its isShowing state decides whether a tap opens it.
     */
    @Inject
    SelectDialog mPopupWindow;
    /**
     * Overlay made visible while the popup is open; tapping it closes the popup.
     */
    @BindView(R.id.bg_popup)
    View bgPopup;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Fills mPresenter, mAdapter, mLayoutManage and mPopupWindow, so it must run before any of
        // them is used; the builder needs both this view and the app component.
        DaggerEarlywarningListComponent //如找不到该类,请编译一下项目
                .builder()
                .view(this)
                .appCompent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_earlywarning_list; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回 0
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The right toolbar image becomes the sort button that opens the popup.
        toobarRightImg.setVisibility(View.VISIBLE);
        toobarRightImg.setImageResource(R.mipmap.img_sort);
        initSwipeRefreshLayout();
        initRecycle();
        // The overlay is hidden whenever the popup is dismissed, whether by an outside tap, back
        // press or hideSelectDialog, so it does not stay on screen by itself.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgPopup.setVisibility(View.GONE);
            }
        });
    }

    private void initSwipeRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(ArmsUtils.getColor(getActivity(),R.color.colorAccent));
        // The swipe gesture passes true and the load-more trigger passes false, so the presenter
        // can tell the two requests apart.
        mSwipeRefreshLayout.setOnRefreshListener(()->mPresenter.loadData(true));
    }

    //配置recycleView
    private void initRecycle(){
        ArmsUtils.configRecyclerView(mRecyclerView,mLayoutManage);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Fires when the list is scrolled to its end while paging is enabled; the footer is drawn
        // by CustomLoadMoreView.
        mAdapter.setOnLoadMoreListener(()-> mPresenter.loadData(false));
        mAdapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void showNetWorkErr() {
        mMultiStateView.setViewState(1);
        // The retry listener is set again on each call; when no network is available the tap does
        // nothing and the state stays as it is.
        mMultiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(view -> {
            if (ConfigUtils.isNetworkAvailable(getActivity())){
                // The state is switched back to 0 before reloading with true, as a fresh load.
                mMultiStateView.setViewState(0);
                mPresenter.loadData(true);
            }
        });
    }

    @Override
    public View getEmptyView() {
        // With a null parent, the layout params on the XML root are not applied.
        return LayoutInflater.from(getActivity()).inflate(R.layout.view_empty,null);
    }

    @Override
    public void showLoading() {
        // Paging is turned off while the refresh spinner shows, so a next-page load cannot start
        // during a full reload; hideLoading turns it back on.
        mAdapter.setEnableLoadMore(false);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showSelectDialog() {
        // Replaced on every show; each choice marks its button through select, asks the presenter
        // to re-sort, then closes the popup, and any other id just closes it.
        mPopupWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()){
                    case R.id.btn_time://按时间排序
                        mPopupWindow.select(0);
                        mPresenter.selecByTime();
                        break;
                    case R.id.btn_level://按级别排序
                        mPopupWindow.select(1);
                        mPresenter.selecByLevel();
                        break;
                }
                hideSelectDialog();
            }
        });
        mPopupWindow.showAsDropDown(toolbar);
        bgPopup.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSelectDialog() {
        // Does nothing when the popup is missing or already closed, so a second call has no
        // effect.
        if (mPopupWindow != null && mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void showMessage(String message) {
        ArmsUtils.snackbarText(message);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound after the base onCreate has run.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.toobar_right_img, R.id.bg_popup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bg_popup:
                bgPopup.setVisibility(View.GONE);
                hideSelectDialog();
                break;
            case R.id.toobar_right_img:
                // Taps on the sort button are ignored while the popup is open, so it is not shown
                // twice and its listener is not replaced mid-display.
                if (mPopupWindow !=null && mPopupWindow.isShowing()){
                    return;
                }
                showSelectDialog();
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnClick(R.id.toobar_right_img)
    public void onViewClicked() {
    }
}
