/*
 * Lets the user file a complaint: reasons from the injected list appear in a RecyclerView, a text
 * field holds the description, and a button submits it. Callers start the screen through launch,
 * and its type, id and position extras are read back by getType, getRelativeId and getPositon for
 * the presenter's use. Item taps and the submit button both hand control to the presenter, which
 * can read the text with getContent and show or hide the reason title with setTypeTitleVisiable.
 * The activity watches its own text field so the button is enabled only while the trimmed text is
 * non-empty.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.mine.di.component.DaggerComplainComponent;
import com.tornerel.earthquakewarn.mine.mvp.contract.ComplainContract;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Complain;
import com.tornerel.earthquakewarn.mine.mvp.present.ComplainPresent;
import com.tornerel.earthquakewarn.mine.mvp.view.adapter.ComplainAdapter;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.util.List;

import javax.inject.Inject;

public class ComplainActivity extends BaseActivity<ComplainPresent> implements ComplainContract.View, TextWatcher {
    @Inject
    List<Complain> mList;
    @Inject
    ComplainAdapter mAdapter;
    @Inject
    RecyclerView.LayoutManager mLayoutManage;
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
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.m_RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_complain_info)
    EditText etComplainInfo;
    @BindView(R.id.ll_describe)
    LinearLayout llDescribe;
    @BindView(R.id.btn_complain)
    Button btnComplain;

    /**
     * 跳转
     */
    public static void launch(Context context,int type,long id,int position) {
        // The extra keys "type", "id" and "position" must match the keys the getters below read,
        // or the getters fall back to their defaults.
        Intent intent = new Intent(context,ComplainActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("id",id);
        intent.putExtra("position",position);
        context.startActivity(intent);
    }
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this activity as the view and fills mPresenter, mList,
        // mAdapter and mLayoutManage. These fields are used in initData, so injection must finish
        // before then.
        DaggerComplainComponent.builder()
                .view(this)
                .appCompent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_complain;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        initRecycle();
    }

    /*recycle*/
    private void initRecycle() {
        // The layout manager is applied to the list before the adapter is attached.
        ArmsUtils.configRecyclerView(mRecyclerView, mLayoutManage);
        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        /*添加点击事件*/
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The raw adapter position is passed to the presenter, which decides what a tap on a
            // reason means.
            mPresenter.onItemClick(position);
        });
        // Gives the adapter the injected list instance as its data.
        mAdapter.setNewData(mList);
        mRecyclerView.setAdapter(mAdapter);
        // Registered last, so until the first edit the button keeps whatever enabled state and
        // background the layout gives it.
        etComplainInfo.addTextChangedListener(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        ArmsUtils.snackbarText(message);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getType() {
        // Falls back to 1 when launch was not used or the extra is absent.
        return getIntent().getIntExtra("type",1);
    }

    @Override
    public String getContent() {
        // Trimmed, so input "  broken link " returns "broken link" and whitespace-only input
        // returns an empty string.
        return etComplainInfo.getText().toString().trim();
    }

    @Override
    public long getRelativeId() {
        // Falls back to 0 when the id extra is absent.
        return getIntent().getLongExtra("id",0);
    }

    @Override
    public int getPositon() {
        // Falls back to 0 when the position extra is absent.
        return getIntent().getIntExtra("position",0);
    }

    @Override
    public void setTypeTitleVisiable(boolean visiable) {
        // GONE rather than INVISIBLE, so the hidden title also gives up its layout space.
        tvReason.setVisibility(visiable?View.VISIBLE:View.GONE);
    }


    @OnClick(R.id.btn_complain)
    public void onViewClicked() {
        mPresenter.saveComplainReport();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Applies the same trim as getContent. For example, "   " leaves the button disabled with
        // the down background, while " a" enables it with the up background.
        if(!TextUtils.isEmpty(etComplainInfo.getText().toString().trim())){
            btnComplain.setEnabled(true);
            btnComplain.setBackground(getResources().getDrawable(R.drawable.btn_logout_up_bg));
        }else{
            btnComplain.setEnabled(false);
            btnComplain.setBackground(getResources().getDrawable(R.drawable.btn_logout_down_bg));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
