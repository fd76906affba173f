/*
 * Lists earthquake bulletins in a RecyclerView with pull-to-refresh, paged loading and a sort
 * popup, and acts as the view its presenter drives. A pull calls loadData(true), and reaching the
 * end of the list calls loadData(false); showLoading and hideLoading switch paging off and back on
 * around a refresh. On a network failure the MultiStateView shows its error page, whose retry
 * button reloads. The toolbar's sort icon opens SelectDialog below the toolbar with bgPopup as a
 * backdrop, and choosing time or level asks the presenter to sort.
 */
package com.tornerel.earthquakewarn.earthquakereport.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.utils.ConfigUtils;
import com.tornerel.earthquakewarn.earthquakereport.di.component.DaggerBulletinListComponent;
import com.tornerel.earthquakewarn.earthquakereport.mvp.contract.BulletinListContract;
import com.tornerel.earthquakewarn.earthquakereport.mvp.present.BulletinListPresent;
import com.tornerel.earthquakewarn.earthquakereport.mvp.view.adapter.BulletinListAdapter;
import com.tornerel.earthquakewarn.earthquakereport.mvp.view.dialog.SelectDialog;
import com.tornerel.earthquakewarn.widget.CustomLoadMoreView;
import com.tornerel.earthquakewarn.widget.MultiStateView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import javax.inject.Inject;

/**
 * 类说明：测震速报列表
 * <p>
 */
public class BulletinListActivity extends BaseActivity<BulletinListPresent> implements BulletinListContract.View {
    @BindView(R.id.m_RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.m_SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.m_multiStateView)
    MultiStateView mMultiStateView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bg_popup)
    View bgPopup;
    @BindView(R.id.toobar_right_img)
    ImageView toobarRightImg;
    /**
     * The adapter, layout manager and popup are assigned by BulletinListActivity_MembersInjector
     * when setupActivityComponent injects this activity.
     */
    @Inject
    BulletinListAdapter mAdapter;
    @Inject
    RecyclerView.LayoutManager mLayoutManage;
    @Inject
    SelectDialog mPopupWindow;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_bulletin_list;
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerBulletinListComponent.builder().appCompent(appComponent)
                .view(this)
                .build()
                .inject(this);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toobarRightImg.setVisibility(View.VISIBLE);
        toobarRightImg.setImageResource(R.mipmap.img_sort);
        // The dismiss listener hides bgPopup however the popup closes, not only when it closes
        // through hideSelectDialog.
        initSwipeRefreshLayout();
        initRecycle();
        //PopupWindow 关闭监听
        mPopupWindow.setOnDismissListener(() -> bgPopup.setVisibility(View.GONE));
    }


    @Override
    public void showMessage(String message) {
        ArmsUtils.snackbarText(message);
    }

    private void initSwipeRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(ArmsUtils.getColor(getActivity(), R.color.colorAccent));
        // A pull passes true; the load-more listener set in initRecycle passes false.
        mSwipeRefreshLayout.setOnRefreshListener(() -> mPresenter.loadData(true));
    }

    private void initRecycle() {
        // configRecyclerView attaches the injected layout manager before the adapter is set.
        ArmsUtils.configRecyclerView(mRecyclerView, mLayoutManage);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(() -> mPresenter.loadData(false));
        // 1: alpha-in load animation
        mAdapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void showNetWorkErr() {
        // 1: error state, 0: content state
        mMultiStateView.setViewState(1);
        //点击重试加载
        mMultiStateView.getView(1).findViewById(R.id.retry)
                .setOnClickListener(v -> {
                    if (ConfigUtils.isNetworkAvailable(getActivity())) {
                        mMultiStateView.setViewState(0);
                        mPresenter.loadData(true);
                    }
                });
    }

    @Override
    public View getEmptyView() {
        // Inflated with no parent, so layout attributes on the layout's root, such as
        // layout_width, are dropped.
        return LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
    }

    @Override
    public void showLoading() {
        // Paging is off while a refresh runs so the two loads do not overlap; hideLoading turns it
        // back on.
        mAdapter.setEnableLoadMore(false);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showSelectDialog() {
        // The listener is set again on each open. 0 marks time and 1 marks level before the
        // presenter sorts, and any click handled here closes the popup.
        mPopupWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_time:
                        mPopupWindow.select(0);
                        mPresenter.selecByTime();
                        break;
                    case R.id.btn_level:
                        mPopupWindow.select(1);
                        mPresenter.selecByLevel();
                        break;
                }
                hideSelectDialog();
            }
        });
        // Drops the popup below the toolbar and shows bgPopup behind it, so a tap outside the
        // popup lands on bgPopup.
        mPopupWindow.showAsDropDown(toolbar);
        bgPopup.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSelectDialog() {
        // Does nothing when the popup is absent or already closed.
        if (mPopupWindow != null && mPopupWindow.isShowing())
            mPopupWindow.dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    @OnClick({R.id.toobar_right_img, R.id.bg_popup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toobar_right_img:
                // A tap while the popup is open is ignored rather than opening it again.
                if (mPopupWindow != null && mPopupWindow.isShowing())
                    return;
                showSelectDialog();
                break;
            case R.id.bg_popup:
                hideSelectDialog();
                // Hidden here as well, because when the popup is already closed no dismiss
                // callback runs.
                bgPopup.setVisibility(View.GONE);
                break;
        }
    }
}
