/*
 * Looks up each view that DisasterInfoActivity needs in a root view by resource id, casts it to
 * the expected widget class and writes it into the activity's field. Seven of those views also get
 * a debouncing click listener that forwards to the activity's single onViewClicked, and each of
 * them is kept in a field of its own. unbind reverses this: it nulls every activity field, then
 * removes those seven listeners. It may run only once, and the one-argument constructor needs the
 * layout already in the window, or the required lookups fail.
 */
package com.tornerel.earthquakewarn.disaster.mvp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.widget.MultiStateView;

public class DisasterInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects a second call.
   */
  private DisasterInfoActivity target;

  /**
   * This field and the six below keep the views that received click listeners, so unbind can
   * detach each listener later.
   */
  private View view7f090131;

  private View view7f0902a1;

  private View view7f090139;

  private View view7f0902ca;

  private View view7f0902a0;

  private View view7f090132;

  private View view7f09008e;

  @UiThread
  public DisasterInfoActivity_ViewBinding(DisasterInfoActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisasterInfoActivity_ViewBinding(final DisasterInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.toolbarLeftImg = Utils.findRequiredViewAsType(source, R.id.toolbar_left_img, "field 'toolbarLeftImg'", ImageView.class);
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toobarRightImg = Utils.findRequiredViewAsType(source, R.id.toobar_right_img, "field 'toobarRightImg'", ImageView.class);
    target.toolbarRightTxt = Utils.findRequiredViewAsType(source, R.id.toolbar_right_txt, "field 'toolbarRightTxt'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Clickable views are found and cast in two steps so the plain View can be stored and given a
    // listener; the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_head_pic, "field 'ivHeadPic' and method 'onViewClicked'");
    target.ivHeadPic = Utils.castView(view, R.id.iv_head_pic, "field 'ivHeadPic'", ImageView.class);
    view7f090131 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. All seven listeners call the same
    // onViewClicked and pass the clicked view, so the activity can tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_complain, "field 'tvComplain' and method 'onViewClicked'");
    target.tvComplain = Utils.castView(view, R.id.tv_complain, "field 'tvComplain'", TextView.class);
    view7f0902a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    view7f090139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLocate = Utils.findRequiredViewAsType(source, R.id.tv_locate, "field 'tvLocate'", TextView.class);
    // The resource id and the field both spell "lenght", and they must match the layout and the
    // activity exactly as written.
    target.tvCommentLenght = Utils.findRequiredViewAsType(source, R.id.tv_comment_lenght, "field 'tvCommentLenght'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_SwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.m_multiStateView, "field 'mMultiStateView'", MultiStateView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    view7f0902ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comments, "field 'tvComments' and method 'onViewClicked'");
    target.tvComments = Utils.castView(view, R.id.tv_comments, "field 'tvComments'", TextView.class);
    view7f0902a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_heart, "field 'ivHeart' and method 'onViewClicked'");
    target.ivHeart = Utils.castView(view, R.id.iv_heart, "field 'ivHeart'", ImageView.class);
    view7f090132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.edComment = Utils.findRequiredViewAsType(source, R.id.ed_comment, "field 'edComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    view7f09008e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlDisasterInfo = Utils.findRequiredViewAsType(source, R.id.rl_disaster_info, "field 'rlDisasterInfo'", RelativeLayout.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.llComment2 = Utils.findRequiredViewAsType(source, R.id.ll_comment2, "field 'llComment2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DisasterInfoActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once unbind has cleared these fields, any later use of them in the activity finds null.
    target.toolbarLeftImg = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toobarRightImg = null;
    target.toolbarRightTxt = null;
    target.toolbar = null;
    target.ivHeadPic = null;
    target.tvPhone = null;
    target.tvTime = null;
    target.tvComplain = null;
    target.tvInfo = null;
    target.ivPic = null;
    target.tvLocate = null;
    target.tvCommentLenght = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mMultiStateView = null;
    target.llComment = null;
    target.tvShare = null;
    target.tvComments = null;
    target.ivHeart = null;
    target.llBottom = null;
    target.edComment = null;
    target.btnSend = null;
    target.rlDisasterInfo = null;
    target.rlComment = null;
    target.llComment2 = null;

    // Each listener holds the activity through target, so it is removed before the stored view
    // reference is dropped.
    view7f090131.setOnClickListener(null);
    view7f090131 = null;
    view7f0902a1.setOnClickListener(null);
    view7f0902a1 = null;
    view7f090139.setOnClickListener(null);
    view7f090139 = null;
    view7f0902ca.setOnClickListener(null);
    view7f0902ca = null;
    view7f0902a0.setOnClickListener(null);
    view7f0902a0 = null;
    view7f090132.setOnClickListener(null);
    view7f090132 = null;
    view7f09008e.setOnClickListener(null);
    view7f09008e = null;
  }
}
