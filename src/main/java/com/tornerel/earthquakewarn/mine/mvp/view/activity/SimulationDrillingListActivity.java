/*
 * Shows a swipe-to-refresh list that can load more pages, plus a toolbar scan button that can open
 * the QR scanner. The injected presenter drives the list's data, paging and clicks. Dagger fills
 * mPresenter, mAdapter and mLayoutManage in setupActivityComponent, and ButterKnife binds the
 * views in onCreate. initData then wires pull-to-refresh to mPresenter.loadData(true) and
 * load-more to loadData(false). The presenter calls back into the View methods here to toggle
 * loading, show the network-error and result states, and read the type and id extras that launch
 * put on the Intent.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.utils.ConfigUtils;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.common.mvp.view.activity.QrScanActivity;
import com.tornerel.earthquakewarn.mine.di.component.DaggerSimulationDrillingListComponent;
import com.tornerel.earthquakewarn.mine.mvp.contract.SimulationDrillingListContract;
import com.tornerel.earthquakewarn.mine.mvp.present.SimulationDrillingListPresent;
import com.tornerel.earthquakewarn.mine.mvp.view.adapter.SimulationAdapter;
import com.tornerel.earthquakewarn.widget.CustomLoadMoreView;
import com.tornerel.earthquakewarn.widget.MultiStateView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import javax.inject.Inject;

public class SimulationDrillingListActivity extends BaseActivity<SimulationDrillingListPresent> implements SimulationDrillingListContract.View {
    @BindView(R.id.toobar_right_img)
    ImageView toobarRightImg;
    @BindView(R.id.m_RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.m_SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.m_multiStateView)
    MultiStateView mMultiStateView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * Adapter supplied by Dagger; initRecycle gives it its load-more view, listeners and animation
     * before it is attached to the RecyclerView.
     */
    @Inject
    SimulationAdapter mAdapter;
    /**
     * Layout manager supplied by Dagger and handed to ArmsUtils.configRecyclerView together with
     * the RecyclerView.
     */
    @Inject
    RecyclerView.LayoutManager mLayoutManage;
    /**
     * 启动
     */
    public static void launch(Context context,int type,String id) {
         // type and id travel as Intent extras under the keys "type" and "id", which getType and
         // getId read back, so the keys must match on both sides.
         Intent intent = new Intent(context,SimulationDrillingListActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("id",id);
        ArmsUtils.startActivity(intent);
    }
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component from this view and the app component and injects mPresenter,
        // mAdapter and mLayoutManage; initData dereferences all three, so injection has to have
        // happened first.
        DaggerSimulationDrillingListComponent.builder()
                .view(this)
                .appCompent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_simulation_drilling_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The toolbar's right image is reused as the scan button; its click reaches onViewClicked
        // through the ButterKnife binding.
        toobarRightImg.setImageResource(R.mipmap.ic_main_scan2);
        toobarRightImg.setVisibility(View.VISIBLE);
        initSwipeRefreshLayout();
        initRecycle();
    }

    private void initSwipeRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(ArmsUtils.getColor(getActivity(), R.color.colorAccent));
        // Pull-to-refresh and load-more call the same presenter method and differ only in the
        // boolean, true here and false below.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            mPresenter.loadData(true);
        });
    }

    private void initRecycle() {
        ArmsUtils.configRecyclerView(mRecyclerView,mLayoutManage);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(() -> mPresenter.loadData(false));
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Taps on a row and taps on child views inside a row are both passed to the presenter by
        // adapter position; the presenter decides what they do.
        mAdapter.setOnItemClickListener((adapter1, view, position) -> {
            mPresenter.onItemClick(position);
        });
        mAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
            mPresenter.onItemChildClick(view , position);
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void showNetWorkErr() {
        // Switches the MultiStateView to state 1 and wires the retry button inside that state's
        // view; the listener is set again on every call.
        mMultiStateView.setViewState(1);
        View view = mMultiStateView.getView(1).findViewById(R.id.retry);
        view.setOnClickListener(v -> {
            // With no network a retry tap does nothing and the error state stays; with network it
            // returns to state 0 and repeats the refresh load.
            if (ConfigUtils.isNetworkAvailable(getActivity())){
                mMultiStateView.setViewState(0);
                mPresenter.loadData(true);
            }
        });
    }

    @Override
    public View getEmptyView(int type) {
        // Inflates a new view on every call without a parent. The spinner is switched on first,
        // and only types 1 and 2 switch it off again. Any other type returns the plain layout with
        // the spinner still running.
        View view =  LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_simulation,null);
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        mSwipeRefreshLayout.setRefreshing(true);
        switch (type){
            case 1:
                mSwipeRefreshLayout.setRefreshing(false);
                tvMsg.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.mipmap.img_simulation_successful),null,null);
                // Indices run 加入成功 0–3, the newlines 4–5, then 请 at 6, so the span 13..19 (end
                // exclusive) colours the last six characters, 进行查看>>.
                SpannableString string = new SpannableString("加入成功\n\n请前往模拟演练进行查看>>");
                string.setSpan(new ForegroundColorSpan(Color.parseColor("#4574F0")),13,19, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvMsg.setText(string);
                tvMsg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is on the whole message, not just the coloured part, so a
                        // tap anywhere on it calls lookSimulation.
                        mPresenter.lookSimulation();
                    }
                });
                break;
            case 2:
                mSwipeRefreshLayout.setRefreshing(false);
                tvMsg.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.mipmap.img_simulation_defeated),null,null);
                tvMsg.setText("加入失败\n请重新扫码加入模拟演练");
                break;
        }
        return view;
    }

    @Override
    public int getType() {
        // Returns -1 when the Activity was started without a "type" extra.
        return getIntent().getIntExtra("type",-1);
    }

    @Override
    public String getId() {
        // Null when no "id" extra was put on the Intent.
        return getIntent().getStringExtra("id");
    }

    @Override
    public void showLoading() {
        // Load-more is turned off while a load runs, so paging cannot start alongside it;
        // hideLoading turns it back on.
        mAdapter.setEnableLoadMore(false);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setTextVisibility(int type) {
        // Only type 1 shows the hint; every other value removes it from the layout (GONE, not
        // INVISIBLE).
        if (type==1) tvHint.setVisibility(View.VISIBLE);
        else tvHint.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(@NonNull String message) {
        ArmsUtils.snackbarText(message);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields and the @OnClick handler through
        // SimulationDrillingListActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnClick({R.id.toobar_right_img})
    public void onViewClicked() {
        // isQr is read as a three-way flag: "0" asks through the dialog, "1" opens the scanner
        // directly, and any other value, including the "2" stored on cancel, only shows a message.
        if (Setting.isQr(this).equals("0")){
            showSettingDialog();
        }else if (Setting.isQr(this).equals("1")){
            QrScanActivity.launch(this);
        }else {
            showMessage("未开启权限");
        }
    }

    /**
     * The positive button hands off to the presenter's openQR. The negative button stores "2", so
     * later scan taps skip both the dialog and the scanner. Dismissing with back or an outside tap
     * fires neither listener and leaves the flag unchanged.
     */
    public void showSettingDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.mine_notice);
        builder.setMessage(R.string.mine_qr_notice);
        builder.setPositiveButton(R.string.dialog_setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.openQR();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Setting.setQr(SimulationDrillingListActivity.this,"2");
                dialog.dismiss();
            }
        });
        builder.setCancelable(true);
        builder.create();
        builder.show();
    }
}
