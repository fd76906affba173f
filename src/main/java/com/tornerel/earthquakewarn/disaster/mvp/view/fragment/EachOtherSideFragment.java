/*
 * Lists mutual-aid user entries in a RecyclerView with pull-to-refresh, load-more and a switch
 * between error and content states. Dagger fills the presenter, adapter and layout manager, and
 * initData then wires the listeners and requests the first load. Refresh, retry and startup call
 * loadData(true), load-more calls loadData(false), and row or child taps go to onItemClick or
 * onChildItemClick. The presenter reaches back through the contract methods to toggle loading,
 * show the error state, read the type and get the empty view.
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
import com.tornerel.earthquakewarn.disaster.di.component.DaggerEachOtherSideComponent;
import com.tornerel.earthquakewarn.disaster.mvp.contract.EachOtherSideContract;
import com.tornerel.earthquakewarn.disaster.mvp.present.EachOtherSidePresent;
import com.tornerel.earthquakewarn.disaster.mvp.view.adapter.EachOtherAdapter;
import com.tornerel.earthquakewarn.widget.CustomLoadMoreView;
import com.tornerel.earthquakewarn.widget.MultiStateView;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import javax.inject.Inject;

/**
 * description: 互助，互救.  展示互助用户信息
 */


public class EachOtherSideFragment extends BaseFragment<EachOtherSidePresent> implements EachOtherSideContract.View {


    @BindView(R.id.m_RecyclerView)
    RecyclerView mRecyclerView;

    /**
     * These are injected rather than created here, so the adapter and layout manager come from the
     * Dagger module bound in setupFragmentComponent.
     */
    @Inject
    EachOtherAdapter mAdapter;
    @Inject
    RecyclerView.LayoutManager mLayoutManage;

    @BindView(R.id.m_SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.m_multiStateView)
    MultiStateView mMultiStateView;

    private int type;

    /**
     * The platform recreates fragments through this no-arg constructor. In that case type is
     * read back from the arguments Bundle set by getInstance.
     */
    public EachOtherSideFragment() {
    }

    /**
     * type is also kept in the arguments Bundle, so it survives recreation.
     */
    public static EachOtherSideFragment getInstance(int type) {
        EachOtherSideFragment fragment = new EachOtherSideFragment(type);
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets only the field. A fragment built directly this way has no arguments, so once it is
     * recreated through the no-arg constructor, getType returns 0.
     */
    public EachOtherSideFragment(int type) {
        this.type = type;
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // The built component injects mPresenter, mAdapter and mLayoutManage. initData
        // dereferences all three, so injection must run before it.
        DaggerEachOtherSideComponent
                .builder()
                .view(this)
                .appCompent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_each_ohter_side, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initSwipeRefreshLayout();
        initRecycle();
        mPresenter.loadData(true);
    }

    @Override
    public void showMessage(@NonNull String message) {
        ArmsUtils.snackbarText(message);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);//这里绑定ButterKnife
    }

    @Override
    public void onResume() {
        super.onResume();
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
        ArmsUtils.configRecyclerView(mRecyclerView, mLayoutManage);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(() -> mPresenter.loadData(false));
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The child listener also passes the tapped view, so the presenter can tell which control
        // in the row was hit.
        mAdapter.setOnItemClickListener((adapter, view, position) -> mPresenter.onItemClick(position));
        //关于点击某一个条目的子控件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mPresenter.onChildItemClick(view, position);
            }
        });
        // Set last, so the adapter is attached with its load-more view and listeners already
        // configured.
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void showNetWorkErr() {
        // 1: error state, 0: content state
        mMultiStateView.setViewState(1);
        // A fresh listener is installed on every call, replacing the previous one rather than
        // stacking them.
        mMultiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(view -> {
            // With no network the tap does nothing and the error state stays. With a network it
            // switches back to content and reloads from the start.
            if (ConfigUtils.isNetworkAvailable(getActivity())) {
                mMultiStateView.setViewState(0);
                mPresenter.loadData(true);
            }
        });
    }

    @Override
    public int getType() {
        // Returns the value from the arguments Bundle when present, else the constructor value.
        Bundle args = getArguments();
        return args != null ? args.getInt("type", type) : type;
    }

    @Override
    public View getEmptyView() {
        // Inflated with a null parent, so each call returns a new detached view and the root's
        // layout_ attributes from the XML are not applied.
        return LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
    }



    @Override
    public void showLoading() {
        // Load-more is disabled while the refresh spinner runs, so a load-more and a refresh
        // cannot run together. hideLoading re-enables it.
        mAdapter.setEnableLoadMore(false);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
