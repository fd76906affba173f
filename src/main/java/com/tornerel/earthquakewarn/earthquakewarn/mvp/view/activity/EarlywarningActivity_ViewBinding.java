/*
 * Connects an early-warning screen to its layout views and click handling. The constructor looks
 * up each required view and stores it in a field of the target activity. It also routes clicks on
 * the toolbar right icon and on the left and right image views to the target's single
 * onViewClicked method. unbind() reverses this once: it nulls every field it filled and detaches
 * all three click listeners.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.widget.WrapContentHeightViewPager;

public class EarlywarningActivity_ViewBinding implements Unbinder {
  private EarlywarningActivity target;

  /**
   * These three views are kept only so that unbind() can remove their click listeners later.
   */
  private View toobarRightImgView;
  private View ivLeftView;
  private View ivRightView;

  /**
   * The window's decor view is used as the root, so every id is searched across the whole activity
   * window.
   */
  public EarlywarningActivity_ViewBinding(EarlywarningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EarlywarningActivity_ViewBinding(final EarlywarningActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change fails here instead of leaving a null field.
    target.toolbarLeftImg = Utils.findRequiredViewAsType(source, R.id.toolbar_left_img, "field 'toolbarLeftImg'", ImageView.class);
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View view;
    // The view is looked up first and cast afterwards because the same view is needed both as a
    // field value and as the view that gets a listener.
    view = Utils.findRequiredView(source, R.id.toobar_right_img, "field 'toobarRightImg' and method 'onViewClicked'");
    target.toobarRightImg = Utils.castView(view, R.id.toobar_right_img, "field 'toobarRightImg'", ImageView.class);
    toobarRightImgView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. Because all three listeners call the
    // same target method, onViewClicked must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarRightTxt = Utils.findRequiredViewAsType(source, R.id.toolbar_right_txt, "field 'toolbarRightTxt'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.vpInfo = Utils.findRequiredViewAsType(source, R.id.vp_info, "field 'vpInfo'", WrapContentHeightViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivEarlyLevel = Utils.findRequiredViewAsType(source, R.id.iv_early_level, "field 'ivEarlyLevel'", ImageView.class);
  }

  @Override
  public void unbind() {
    // A second unbind() throws, because target is nulled on the first call.
    EarlywarningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeftImg = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toobarRightImg = null;
    target.toolbarRightTxt = null;
    target.toolbar = null;
    target.map = null;
    target.vpInfo = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvNum = null;
    target.ivEarlyLevel = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    toobarRightImgView.setOnClickListener(null);
    toobarRightImgView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
