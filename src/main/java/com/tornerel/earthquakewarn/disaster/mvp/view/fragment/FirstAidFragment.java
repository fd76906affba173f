/*
 * Shows rescue information in a refreshable, paged RecyclerView backed by FirstAidPresent. Dagger
 * injects the presenter, adapter and layout manager, and initData then sets up pull-to-refresh and
 * the list and requests the first load. Refresh, retry and startup call loadData(true), load-more
 * calls loadData(false), and taps pass the row position to the presenter. The presenter drives
 * loading, the error state and the empty view through the contract methods. showMessage has an
 * empty body, so messages sent to it are not displayed.
 */
package com.tornerel.earthquakewarn.disaster.mvp.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.mvp.fragment.BaseFragment;
import com.tornerel.earthquakewarn.base.utils.ConfigUtils;
import com.tornerel.earthquakewarn.disaster.di.component.DaggerFirstAidComponent;
import com.tornerel.earthquakewarn.disaster.mvp.contract.FirstAidContract;
import com.tornerel.earthquakewarn.disaster.mvp.present.FirstAidPresent;
import com.tornerel.earthquakewarn.disaster.mvp.view.adapter.FirstAidAdapter;
import com.tornerel.earthquakewarn.widget.CustomLoadMoreView;
import com.tornerel.earthquakewarn.widget.MultiStateView;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import javax.inject.Inject;

/**
 * description: 展示 救援信息
 */

public class FirstAidFragment extends BaseFragment<FirstAidPresent> implements FirstAidContract.View {

    @BindView(R.id.m_RecyclerView)
    RecyclerView mRecyclerView;

    @Inject
    FirstAidAdapter mAdapter;
    @Inject
    RecyclerView.LayoutManager mLayoutManage;

    @BindView(R.id.m_SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.m_multiStateView)
    MultiStateView mMultiStateView;

    /**
     * No arguments Bundle is set, since the fragment carries no per-instance parameter.
     */
    public static FirstAidFragment getInstance() {
        return new FirstAidFragment();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Must complete before initData, which uses the injected presenter, adapter and layout
        // manager.
        DaggerFirstAidComponent
                .builder()
                .view(this)
                .appCompent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_first_aid, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initSwipeRefreshLayout();
        initRecycle();
        mPresenter.loadData(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);//这里绑定ButterKnife
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();//这里解绑ButterKnife
    }

    /**
     * 配置SwipeRefreshLayout
     */
    private void initSwipeRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(ArmsUtils.getColor(getActivity(), R.color.colorAccent));
        mSwipeRefreshLayout.setOnRefreshListener(() -> mPresenter.loadData(true));
    }

    /**
     * 配置RecycleView
     */
    private void initRecycle() {
        // The layout manager is applied before the adapter is attached at the end of this method.
        ArmsUtils.configRecyclerView(mRecyclerView, mLayoutManage);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(() -> mPresenter.loadData(false));
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Only row clicks are wired here, and child views inside a row have no click listener.
        mAdapter.setOnItemClickListener((adapter, view, position) -> mPresenter.onItemClick(position));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void showLoading() {
        // Load-more stays off while the refresh spinner shows, so the two loads cannot overlap.
        // hideLoading turns it back on when loading ends.
        mAdapter.setEnableLoadMore(false);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showNetWorkErr() {
        // 1: error state, 0: content state
        mMultiStateView.setViewState(1);
        // Each call sets a new retry listener, replacing the previous one. A tap reloads only if
        // the network is available; otherwise the error view stays.
        mMultiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(view -> {
            if (ConfigUtils.isNetworkAvailable(getActivity())) {
                mMultiStateView.setViewState(0);
                mPresenter.loadData(true);
            }
        });
    }

    @Override
    public View getEmptyView() {
        // A null parent yields a detached view, built anew on each call, without the root's XML
        // layout params.
        return LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

}
