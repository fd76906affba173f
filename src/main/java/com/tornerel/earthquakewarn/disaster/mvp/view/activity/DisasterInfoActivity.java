/*
 * Shows one reported post in detail, with a paged and refreshable comment list beneath it, acting
 * as the View side of DisasterInfoContract. Injection fills the presenter, the adapter, the layout
 * manager and the EachOther post. initData then wires the refresh layout and the RecyclerView,
 * copies the post into the header views and starts the first load. Refresh, load-more, retry and
 * clicks all forward to DisasterInfoPresent, which calls back through showLoading, hideLoading,
 * setNumber, setPrayState and the comment accessors. A bottom comment panel opens on demand and
 * closes again when a touch lands outside the input and the bottom bars.
 */
package com.tornerel.earthquakewarn.disaster.mvp.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.utils.AccountManager;
import com.tornerel.earthquakewarn.base.utils.ConfigUtils;
import com.tornerel.earthquakewarn.base.utils.DateUtil;
import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareModel;
import com.tornerel.earthquakewarn.base.utils.wechat.WechatShareTools;
import com.tornerel.earthquakewarn.common.mvp.view.activity.PhotoPreviewActivity;
import com.tornerel.earthquakewarn.disaster.di.component.DaggerDisasterInfoComponent;
import com.tornerel.earthquakewarn.disaster.mvp.contract.DisasterInfoContract;
import com.tornerel.earthquakewarn.disaster.mvp.model.bean.EachOther;
import com.tornerel.earthquakewarn.disaster.mvp.present.DisasterInfoPresent;
import com.tornerel.earthquakewarn.disaster.mvp.view.adapter.DisasterInfoAdapter;
import com.tornerel.earthquakewarn.widget.CustomLoadMoreView;
import com.tornerel.earthquakewarn.widget.MultiStateView;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class DisasterInfoActivity extends BaseActivity<DisasterInfoPresent> implements DisasterInfoContract.View {

    @BindView(R.id.toolbar_left_img)
    ImageView toolbarLeftImg;
    @BindView(R.id.toolbar_right_txt)
    TextView toolbarRightTxt;
    @BindView(R.id.toobar_right_img)
    ImageView toobarRightImg;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_back)
    RelativeLayout toolbarBack;
    /**
     * Adapter for the comment rows; initRecycle sets its load-more, item-click and child-click
     * callbacks, and each one forwards to the presenter.
     */
    @Inject
    DisasterInfoAdapter mAdapter;

    @Inject
    RecyclerView.LayoutManager mLayoutManage;

    @BindView(R.id.m_multiStateView)
    MultiStateView mMultiStateView;
    @BindView(R.id.m_SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.m_RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_disaster_info)
    RelativeLayout rlDisasterInfo;
    @BindView(R.id.iv_head_pic)
    ImageView ivHeadPic;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_heart)
    ImageView ivHeart;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_locate)
    TextView tvLocate;
    @BindView(R.id.tv_complain)
    TextView tvComplain;
    @BindView(R.id.tv_comments)
    TextView tvComments;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.ll_comment2)
    LinearLayout llComment2;
    @BindView(R.id.ed_comment)
    EditText edComment;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    /**
     * The post this screen describes, set by injection; the header views, the share link and both
     * photo previews read from it.
     */
    @Inject
    EachOther eachOther;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.tv_comment_lenght)
    TextView tvCommentLenght;

    /**
     * Starts this screen with the post stored under the "info" extra key; this class reads the
     * displayed post from the injected eachOther field, not from this extra.
     */
    public static void lanuch(Context context, EachOther data) {
        Intent intent = new Intent(context, DisasterInfoActivity.class);
        intent.putExtra("info", data);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the screen's component with this activity as the contract view and the app
        // component as parent; inject then sets mPresenter, mAdapter, mLayoutManage and eachOther,
        // which initData depends on.
        DaggerDisasterInfoComponent
                .builder()
                .view(this)
                .appCompent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The refresh layout and adapter listeners are wired before initInfo triggers the first
        // loadData(true), so the first load runs with refresh, load-more and click handling
        // already in place.
        initSwipeRefreshLayout();
        initRecycle();
        initInfo(eachOther);
        setClickListener();
    }

    private void setClickListener() {
        edComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Fills the header from the post and requests the first page of comments; when the post is
     * null, nothing is loaded and the views keep their layout defaults.
     */
    private void initInfo(EachOther intent) {
        if (intent != null) {
            mPresenter.loadData(true);
            // The avatar loads only when a URL exists; ic_load_error serves as both the
            // placeholder and the failure image.
            if (!TextUtils.isEmpty(intent.getHeadPortrait())) {
                Picasso.get()
                        .load(intent.getHeadPortrait())
                        .placeholder(R.mipmap.ic_load_error)
                        .error(R.mipmap.ic_load_error)
                        .into(ivHeadPic);
            }
            tvPhone.setText(intent.getUserName());
            tvInfo.setText(intent.getTextMsg());
            // createTime is a long timestamp, formatted to minute precision by DateUtil.longToStr.
            tvTime.setText(DateUtil.longToStr(intent.getCreateTime(), "yyyy-MM-dd HH:mm"));

            tvLocate.setText(intent.getProvince() + intent.getCity());
            setPrayState(intent.getState());
            // The user's own posts get the delete label; other posts show the complained or
            // complain label, depending on whether complainState is 1. Either way, a tap on
            // tvComplain calls deleteOrComplain.
            if (AccountManager.getInstance(this).isSelf(intent.getUserId())) {
                tvComplain.setText("删除");
            } else {
                tvComplain.setText( intent.getComplainState() == 1?"已投诉":"投诉");
            }


            // Null or empty location parts become "" so none of them prints as "null". For
            // example, province "A", city null and district "C" give "AC". This text replaces the
            // one set a few lines earlier.
            String p = TextUtils.isEmpty(intent.getProvince())?"":intent.getProvince();
            String c = TextUtils.isEmpty(intent.getCity())?"":intent.getCity();
            String d = TextUtils.isEmpty(intent.getDistrict())?"":intent.getDistrict();

            tvLocate.setText(p+c+d);

            // The attached picture is shown only when a path exists; otherwise the image view is
            // GONE and takes no space.
            if (!TextUtils.isEmpty(intent.getPicturePath())) {
                ivPic.setVisibility(View.VISIBLE);
                Picasso.get()
                        .load(intent.getPicturePath())
                        .placeholder(R.mipmap.ic_loading)
                        .error(R.mipmap.ic_load_error)
                        .into(ivPic);
            } else {
                ivPic.setVisibility(View.GONE);
            }


        }
    }

    /**
     * 初始化下拉刷新按钮
     */
    private void initSwipeRefreshLayout() {
        mSwipeRefreshLayout.setColorSchemeColors(ArmsUtils.getColor(getContext(), R.color.colorAccent));
        // Pull-to-refresh asks for a fresh first page with loadData(true); the load-more listener
        // in initRecycle uses loadData(false).
        mSwipeRefreshLayout.setOnRefreshListener(() -> mPresenter.loadData(true));
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecycle() {
        //RecyclerView设置布局管理器
        ArmsUtils.configRecyclerView(mRecyclerView, mLayoutManage);
        // CustomLoadMoreView draws the list footer shown while loadData(false) fetches the next
        // page.
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        //设置事件
        mAdapter.setOnLoadMoreListener(() -> mPresenter.loadData(false));

        mAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        // Taps on a whole row go to onItemClick, and taps on child views go to onChildItemClick;
        // both receive the adapter position.
        mAdapter.setOnItemClickListener((adapter, view, position) -> mPresenter.onItemClick(position));
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mPresenter.onChildItemClick(view, position);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void showLoading() {
        // Load-more is switched off while the refresh spinner runs, so the adapter cannot ask for
        // the next page during a loading cycle; hideLoading turns both back.
        mAdapter.setEnableLoadMore(false);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showNetWorkErr() {
        // 1: network error state, 0: content state
        mMultiStateView.setViewState(1);
        // The retry button in state 1 acts only when the network is available; otherwise the tap
        // does nothing and the error stays. On success, it restores the content state and reloads
        // the first page. The listener is set again on every call.
        mMultiStateView.getView(1).findViewById(R.id.retry).setOnClickListener(view -> {
            if (ConfigUtils.isNetworkAvailable(getContext())) {
                mMultiStateView.setViewState(0);
                mPresenter.loadData(true);
            }
        });
    }

    @Override
    public View getEmptyView() {
        // Inflated without a parent, so the root layout params from view_empty are not applied;
        // each call returns a new view.
        return LayoutInflater.from(getContext()).inflate(R.layout.view_empty, null);
    }

    @Override
    public void setNumber(long count) {
        // For example, a count of 12 shows the label, two spaces, then 12.
        tvCommentLenght.setText("评论  " + count);
    }


    @Override
    public String getComment() {
        // The text is trimmed, so input made only of whitespace yields "".
        return edComment.getText().toString().trim();
    }

    @Override
    public void setComment(String s) {
        edComment.setText(s);
    }

    @Override
    public void setCommentVisiable(boolean visiable) {
        // Opening makes the input focusable before requestFocus, because requestFocus fails on a
        // view that is not focusable, and then asks the input method to show the keyboard. Closing
        // hides the panel, clears the draft and hides the keyboard using the input's window token.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);
        if (visiable) {
            llComment2.setVisibility(View.VISIBLE);
            edComment.setFocusable(true);
            edComment.setFocusableInTouchMode(true);
            edComment.requestFocus();
            //打开软键盘
            imm.showSoftInput(edComment, 0);
        } else {
            llComment2.setVisibility(View.GONE);
            edComment.setText("");
            //关闭键盘
            imm.hideSoftInputFromWindow(edComment.getWindowToken(), 0);
        }
    }

    @Override
    public void setPrayState(int state) {
        // Only state 1 shows img_heart_static; every other value shows img_heart_up.
        if (state == 1){
            ivHeart.setImageResource(R.mipmap.img_heart_static);
        } else {
            ivHeart.setImageResource(R.mipmap.img_heart_up);
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_disaster_info;
    }

    @OnClick({R.id.tv_share, R.id.iv_heart, R.id.iv_head_pic, R.id.tv_comments, R.id.tv_complain, R.id.btn_send, R.id.iv_pic})
    public void onViewClicked(View view) {
        // Each branch handles one bound view; in the image branches, return ends the method just
        // as break does, since nothing follows the switch.
        switch (view.getId()) {
            case R.id.tv_share:

                // The share link ends with the post id as its id query value; the title and
                // description are fixed strings and no thumbnail is passed.
                WechatShareModel model = new WechatShareModel("http://share.example/earthquake-app/api/dangerRepor/disasterShare?id="+eachOther.getId(), "地震App",
                        "灾情上报", null);

                // WechatShareTools.init runs with this activity immediately before shareURL, on
                // every share tap.
                WechatShareTools.init(this);
                WechatShareTools.shareURL(model, WechatShareTools.SharePlace.Friend);
                break;
            case R.id.iv_heart:
                mPresenter.pray();
                break;
            case R.id.iv_head_pic:
                // Image taps open PhotoPreviewActivity only when both the post and its URL exist;
                // otherwise the tap is ignored.
                if (eachOther == null) return;
                String pic_head = eachOther.getHeadPortrait();
                if (!TextUtils.isEmpty(pic_head)) {
                    PhotoPreviewActivity.luanch(this, pic_head);
                }
                break;
            case R.id.iv_pic:
                if (eachOther == null) return;
                String pic_body = eachOther.getPicturePath();
                if (!TextUtils.isEmpty(pic_body)) {
                    PhotoPreviewActivity.luanch(this, pic_body);
                }

                break;
            case R.id.btn_send:
                mPresenter.comment();
                break;
            case R.id.tv_complain:
                mPresenter.deleteOrComplain();
                break;
            case R.id.tv_comments:
                // This tap only opens the input panel; sending happens on btn_send through the
                // presenter's comment(), which reads the text through getComment.
                setCommentVisiable(true);
                break;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


    }


    /**
     * On each ACTION_DOWN, if an EditText has focus and the touch falls outside it, the comment
     * panel closes, unless the touch is inside llBottom or llComment2, so taps on send or the
     * bottom bar keep it open. The event always goes on to super, so the views still receive the
     * tap.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideKeyboard(getCurrentFocus(), ev)) {
                if (isTouchPointInView(llBottom, (int) ev.getX(), (int) ev.getY())
                        || isTouchPointInView(llComment2, (int) ev.getX(), (int) ev.getY())) {
                    return super.dispatchTouchEvent(ev);
                }
                setCommentVisiable(false);

            }

        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * True only when v is an EditText and the point lies outside its window bounds; the strict
     * comparisons make the edges count as outside. For example, with an input at (100,500) sized
     * 300x80, the point (150,550) gives false and (50,550) gives true. A null or non-EditText view
     * gives false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Bounds are inclusive and built from the screen position and the measured size. For example,
     * a view at (0,1800) sized 1080x120 contains (540,1920), because 1920 equals its bottom. A
     * null view gives false.
     */
    private boolean isTouchPointInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        if (y >= top && y <= bottom && x >= left && x <= right) {
            return true;
        } else {
            return false;
        }
    }


}
