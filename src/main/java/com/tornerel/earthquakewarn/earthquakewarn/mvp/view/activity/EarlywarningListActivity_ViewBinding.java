/*
 * Assigns the activity's view fields from views found by id under a root view and hooks the sort
 * button and the popup overlay to the activity's click handlers. Every lookup happens once in the
 * constructor; unbind then clears the fields and listeners so the views stop calling into the
 * activity. Calling unbind twice is an error.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.widget.MultiStateView;

public class EarlywarningListActivity_ViewBinding implements Unbinder {
  private EarlywarningListActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View toobarRightImgView;

  private View bgPopupView;

  public EarlywarningListActivity_ViewBinding(EarlywarningListActivity target) {
    // With no explicit root, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public EarlywarningListActivity_ViewBinding(final EarlywarningListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws, naming the field from the description string.
    target.toolbarLeftImg = Utils.findRequiredViewAsType(source, R.id.toolbar_left_img, "field 'toolbarLeftImg'", ImageView.class);
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toobar_right_img, "field 'toobarRightImg', method 'onViewClicked', and method 'onViewClicked'");
    target.toobarRightImg = Utils.castView(view, R.id.toobar_right_img, "field 'toobarRightImg'", ImageView.class);
    toobarRightImgView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both activity handlers run, the no-argument one first, then the one taking the view,
        // which opens the popup.
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    target.toolbarRightTxt = Utils.findRequiredViewAsType(source, R.id.toolbar_right_txt, "field 'toolbarRightTxt'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_SwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.m_multiStateView, "field 'mMultiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.bg_popup, "field 'bgPopup' and method 'onViewClicked'");
    // The overlay is stored as a plain View, so no cast is needed.
    target.bgPopup = view;
    bgPopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EarlywarningListActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeftImg = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toobarRightImg = null;
    target.toolbarRightTxt = null;
    target.toolbar = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mMultiStateView = null;
    target.bgPopup = null;

    // Removing the listeners keeps the views from holding the activity after unbinding.
    toobarRightImgView.setOnClickListener(null);
    toobarRightImgView = null;
    bgPopupView.setOnClickListener(null);
    bgPopupView = null;
  }
}
