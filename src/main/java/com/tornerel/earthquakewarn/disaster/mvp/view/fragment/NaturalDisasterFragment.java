/*
 * Shows a pull-to-refresh, load-more list of disaster entries and leaves all fetching to the
 * injected presenter. When type is 0, a two-button filter row is shown and every request goes
 * through getWarn with queryType, which select sets to 1 or 2. For any other type the row is
 * hidden and requests go through loadData with type instead. Initial load, pull-to-refresh and
 * network retry pass true, and load-more passes false. The presenter answers through showLoading,
 * hideLoading and showNetWorkErr. initData relies on the bound view fields and on mAdapter and
 * mLayoutManage already being set.
 */
package com.tornerel.earthquakewarn.disaster.mvp.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.mvp.fragment.BaseFragment;
import com.tornerel.earthquakewarn.base.utils.ConfigUtils;
import com.tornerel.earthquakewarn.disaster.di.component.DaggerNaturalDisasterComponent;
import com.tornerel.earthquakewarn.disaster.mvp.contract.NaturalDisasterContract;
import com.tornerel.earthquakewarn.disaster.mvp.present.NatureDisasterPresenter;
import com.tornerel.earthquakewarn.disaster.mvp.view.adapter.NaturalDisasterAdapter;
import com.tornerel.earthquakewarn.widget.CustomLoadMoreView;
import com.tornerel.earthquakewarn.widget.MultiStateView;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import javax.inject.Inject;

public class NaturalDisasterFragment extends BaseFragment<NatureDisasterPresenter> implements NaturalDisasterContract.View {
    @Inject
    NaturalDisasterAdapter mAdapter;
    @Inject
    RecyclerView.LayoutManager mLayoutManage;
    @BindView(R.id.m_RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.m_SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.m_multiStateView)
    MultiStateView mMultiStateView;
    /**
     * Set by the int constructor, which also keeps it in the arguments so that a fragment the
     * system recreates reads it back in initData; 0 by default. Every request path below branches
     * on it the same way, so change all of them together.
     */
    private int type=0;
    @BindView(R.id.btn_side)
    TextView btnSide;
    @BindView(R.id.btn_news)
    TextView btnNews;
    @BindView(R.id.ll_screen)
    LinearLayout llScreen;
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_natural_disaster, container, false);
    }

    /**
     * The no-argument constructor lets the system recreate the fragment, after which type comes
     * back only through the arguments bundle.
     */
    public NaturalDisasterFragment() {
    }

    public NaturalDisasterFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Building the component with this view and the app component, then injecting, fills
        // mPresenter, mAdapter and mLayoutManage.
        DaggerNaturalDisasterComponent
                .builder()
                .view(this)
                .appCompent(appComponent)
                .build()
                .inject(this);
    }

    public static NaturalDisasterFragment getInstance(int type) {
        return new NaturalDisasterFragment(type);
    }
    private void initSwipeRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(ArmsUtils.getColor(getActivity(), R.color.colorAccent));
        //刷新事件可以由手动触发，也可以由下拉手势自动触发
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Refresh reloads from scratch (true) with whichever filter is currently selected.
            if (type == 0){
                mPresenter.getWarn(true,queryType);
            }else {
                mPresenter.loadData(true,type);
            }
        });
    }

    private void initRecycle() {
        ArmsUtils.configRecyclerView(mRecyclerView, mLayoutManage);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // This is the only path that passes false, marking a follow-on page request rather than a
        // fresh load.
        mAdapter.setOnLoadMoreListener(() -> {
            if (type == 0){
                mPresenter.getWarn(false,queryType);
            }else {
                mPresenter.loadData(false,type);
            }
        });
        mAdapter.openLoadAnimation(1);
        // Only the adapter position reaches the presenter, not the item or the clicked view.
        mAdapter.setOnItemClickListener((adapter, view, position) -> mPresenter.onItemClick(position));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void showNetWorkErr() {
        // Each call switches to the state whose view holds the retry button and replaces any
        // earlier retry listener.
        mMultiStateView.setViewState(1);
        mMultiStateView.getView(1).findViewById(R.id.retry)
                .setOnClickListener(view -> {
                    // While still offline, the tap does nothing and the error view stays up.
                    if (ConfigUtils.isNetworkAvailable(getActivity())) {
                        mMultiStateView.setViewState(0);
                        //请求数据
                        if (type == 0){
                            mPresenter.getWarn(true,queryType);
                        }else {
                            mPresenter.loadData(true,type);
                        }
                    }
                });
    }

    @Override
    public View getEmptyView() {
        // Inflating with a null parent means no parent layout params are applied to the root of
        // view_empty.
        return LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
    }

    @Override
    public void showLoading() {
        // Load-more is switched off while the refresh spinner shows, and hideLoading switches it
        // back on, so a page request is not triggered during a fresh load.
        mAdapter.setEnableLoadMore(false);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing key falls back to 0, so a fragment with arguments but no type behaves like the
        // filtered list.
        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);
        }
        if (type == 0){
            llScreen.setVisibility(View.VISIBLE);
            // Forces the first button's look on every setup, matching queryType's starting value
            // of 1.
            select(1);
        }else {
            llScreen.setVisibility(View.GONE);
        }
        // Listeners are attached before the first request so that the loading callbacks and
        // load-more find the adapter already configured.
        initSwipeRefreshLayout();
        initRecycle();
        if (type == 0){
            mPresenter.getWarn(true,queryType);
        }else {
            mPresenter.loadData(true,type);
        }
    }

    @Override
    public void showMessage(String message) {
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void setData(Object data) {

    }
    private int queryType = 1; //1 btn_side 选中 2 btn_news 选中
    /**
     * The chosen button gets the color_4574F0 background and white text, and the other gets white
     * with grey text. Any argument other than 1, for example select(0), picks btn_news and sets
     * queryType to 2.
     */
    public void select(int i){
        if(i == 1){
            btnSide.setBackground(mContext.getResources().getDrawable(R.color.color_4574F0));
            btnSide.setTextColor(mContext.getResources().getColor(R.color.color_white));
            btnNews.setBackground(mContext.getResources().getDrawable(R.color.color_white));
            btnNews.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            queryType = 1;
        }else {
            btnSide.setBackground(mContext.getResources().getDrawable(R.color.color_white));
            btnSide.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            btnNews.setBackground(mContext.getResources().getDrawable(R.color.color_4574F0));
            btnNews.setTextColor(mContext.getResources().getColor(R.color.color_white));
            queryType = 2;
        }
    }

    /**
     * Both buttons select first and then reload with true, so queryType is already updated when
     * getWarn reads it. Tapping the button that is already selected still reloads.
     */
    @OnClick({R.id.btn_side, R.id.btn_news})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_side:
                select(1);
                mPresenter.getWarn(true,queryType);
                break;
            case R.id.btn_news:
                select(2);
                mPresenter.getWarn(true,queryType);
                break;
        }
    }
}
