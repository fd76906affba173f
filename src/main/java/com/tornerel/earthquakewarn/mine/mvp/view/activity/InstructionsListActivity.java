/*
 * Shows a list screen whose rows come from InstructionsListPresent, with pull-to-refresh, a
 * network-error state with retry and a full-window waiting overlay. A toolbar action asks for
 * confirmation before it runs a warning test. setupActivityComponent injects the presenter,
 * adapter and layout manager, and initData then sets up the refresh layout and RecyclerView before
 * the first loadData call. The presenter drives the screen back through showLoading/hideLoading,
 * showWaiting/hideWaiting, showNetWorkErr and showMessage. Item taps are passed to the presenter
 * by position, and a confirmed test calls it directly.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.utils.ConfigUtils;
import com.tornerel.earthquakewarn.mine.di.component.DaggerInstructionsListComponent;
import com.tornerel.earthquakewarn.mine.mvp.contract.InstructionsListContract;
import com.tornerel.earthquakewarn.mine.mvp.present.InstructionsListPresent;
import com.tornerel.earthquakewarn.mine.mvp.view.adapter.InstructionsListAdapter;
import com.tornerel.earthquakewarn.widget.CustomLoadMoreView;
import com.tornerel.earthquakewarn.widget.MultiStateView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import javax.inject.Inject;

public class InstructionsListActivity extends BaseActivity<InstructionsListPresent> implements InstructionsListContract.View {

    @Inject
    InstructionsListAdapter mAdapter;
    @Inject
    RecyclerView.LayoutManager mLayoutManage;

    @BindView(R.id.m_RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.m_SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.m_multiStateView)
    MultiStateView mMultiStateView;
    @BindView(R.id.toobar_right_img)
    ImageView toobarRightImg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    @BindView(R.id.toolbar_left_img)
    ImageView toolbarLeftImg;
    @BindView(R.id.toolbar_right_txt)
    TextView toolbarRightTxt;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Holds at most the latest overlay; showWaiting replaces it, and hideWaiting and onDestroy
     * dismiss it.
     */
    private PopupWindow popupWindow;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_instructions_list; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回 0
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Must run before initData, because that method and the listeners it installs use
        // mAdapter, mLayoutManage and mPresenter, which this injection fills.
        DaggerInstructionsListComponent //如找不到该类,请编译一下项目
                .builder()
                .view(this)
                .appCompent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // The right-hand toolbar text is the only way into the warning-test dialog, through
        // onViewClicked.
        toolbarRightTxt.setVisibility(View.VISIBLE);
        toolbarRightTxt.setText("预警测试");

        //初始化SwipeRefreshLayout
        initSwipeRefreshLayout();

        //初始化RecycleView
        initRecycle();

        // Load-more stays off until hideLoading turns it on, and the refresh indicator starts
        // hidden; showLoading turns it on when the presenter reports a load.
        mAdapter.setEnableLoadMore(false);
        mSwipeRefreshLayout.setRefreshing(false);

        mPresenter.loadData();

    }



    private void initSwipeRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(ArmsUtils.getColor(getActivity(), R.color.colorAccent));
        // A pull calls the same loadData that is used at start-up.
        mSwipeRefreshLayout.setOnRefreshListener(() -> mPresenter.loadData());
    }

    private void initRecycle() {
        ArmsUtils.configRecyclerView(mRecyclerView, mLayoutManage);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setEnableLoadMore(false);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Only the position is passed on, so the presenter must match it against the data it gave
        // the adapter.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mPresenter.onItemClick(position);
        });
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public void showNetWorkErr() {
        //网络异常--加载错误--点击重试
        mMultiStateView.setViewState(1);
        // The retry button lives inside the error view, so its listener is set again on each
        // error. A tap with no network does nothing and leaves the error view showing.
        mMultiStateView.getView(1).findViewById(R.id.retry).setOnClickListener((v) -> {
            if (ConfigUtils.isNetworkAvailable(getActivity())) {
                mMultiStateView.setViewState(0);
                mPresenter.loadData();
            }
        });
    }

    @Override
    public View getEmptyView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
    }

    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog is cancelable, so back or a tap outside closes it without running the test;
        // only the positive button calls mPresenter.test().
        builder.setTitle(R.string.dialog_notice)
                .setMessage("即将要进行预警测试，预警播放声音较大，请注意！")
                .setCancelable(true)
                .setPositiveButton("预警测试", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mPresenter.test();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * 显示加载
     */
    @Override
    public void showLoading() {
        // Load-more is turned off while the refresh indicator shows, so a load-more request cannot
        // start during a refresh; hideLoading turns it back on.
        mAdapter.setEnableLoadMore(false);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    /**
     * 隐藏加载
     */
    @Override
    public void hideLoading() {
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showWaiting() {

        //获得popupwindow布局
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_waiting, null);

        // A new popup is built on each call after any earlier one is dismissed. It covers the
        // whole window with a translucent background.
        hideWaiting();
        popupWindow = new PopupWindow();
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.color_4D000000)));
//设置高
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
//设置宽
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
         popupWindow.setAnimationStyle(R.style.popuCenterAnimStyle);
//位置居中
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void hideWaiting() {
       // Does nothing when no overlay exists or it is already hidden, which lets showWaiting and
       // onDestroy call it without checks.
       if (popupWindow!=null&&popupWindow.isShowing()){
           popupWindow.dismiss();
       }
    }

    @Override
    public void showMessage(@NonNull String message) {
        ArmsUtils.snackbarText(message);
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the toolbar click after super.onCreate has set up the
        // activity.
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        // Dismisses a still-showing overlay before the window it is attached to is destroyed.
        hideWaiting();
        super.onDestroy();
    }

    @OnClick(R.id.toolbar_right_txt)
    public void onViewClicked() {
        showDialog();
    }

    /**
     * Accepts any Context; the screen takes no extras.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context,InstructionsListActivity.class));
    }


}
