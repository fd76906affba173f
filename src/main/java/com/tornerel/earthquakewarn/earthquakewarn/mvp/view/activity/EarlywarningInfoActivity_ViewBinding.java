/*
 * Connects the early-warning detail activity to its layout. The constructor looks up every
 * required view, stores it in the matching field, and routes clicks on the toolbar right icon, the
 * share button and the replay button to onViewClicked. There the icon and share button share one
 * branch and replay has its own. unbind() can run once: it nulls each field it filled and detaches
 * the three listeners.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerel.earthquakewarn.R;

public class EarlywarningInfoActivity_ViewBinding implements Unbinder {
  private EarlywarningInfoActivity target;

  /**
   * The three clickable views are kept here only so that unbind() can remove their listeners.
   */
  private View toobarRightImgView;
  private View btnShareView;
  private View btnAgainView;

  public EarlywarningInfoActivity_ViewBinding(EarlywarningInfoActivity target) {
    // The decor view is used as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public EarlywarningInfoActivity_ViewBinding(final EarlywarningInfoActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up and cast in two steps because it serves both as a field value and as a
    // listener host. A missing id or a wrong type throws at bind time.
    view = Utils.findRequiredView(source, R.id.toobar_right_img, "field 'toobarRightImg' and method 'onViewClicked'");
    target.toobarRightImg = Utils.castView(view, R.id.toobar_right_img, "field 'toobarRightImg'", ImageView.class);
    toobarRightImgView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which keeps a double tap from sharing
    // twice or restarting the countdown twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    // The share control is cast to TextView to match the field type, not to Button.
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", TextView.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMagnitude = Utils.findRequiredViewAsType(source, R.id.tv_magnitude, "field 'tvMagnitude'", TextView.class);
    target.tvDepth = Utils.findRequiredViewAsType(source, R.id.tv_depth, "field 'tvDepth'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvFell = Utils.findRequiredViewAsType(source, R.id.tv_fell, "field 'tvFell'", TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.tvIntensity = Utils.findRequiredViewAsType(source, R.id.tv_intensity, "field 'tvIntensity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_again, "field 'btnAgain' and method 'onViewClicked'");
    // Only the replay control is a Button, and setCountDown and setBtnEnabled toggle its enabled
    // state.
    target.btnAgain = Utils.castView(view, R.id.btn_again, "field 'btnAgain'", Button.class);
    btnAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.llFell = Utils.findRequiredViewAsType(source, R.id.ll_fell, "field 'llFell'", LinearLayout.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.ivEarlyLevel = Utils.findRequiredViewAsType(source, R.id.iv_early_level, "field 'ivEarlyLevel'", ImageView.class);
  }

  @Override
  public void unbind() {
    EarlywarningInfoActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobarRightImg = null;
    target.tvAddress = null;
    target.btnShare = null;
    target.tvTime = null;
    target.tvMagnitude = null;
    target.tvDepth = null;
    target.tvDistance = null;
    target.tvFell = null;
    target.tvCountDown = null;
    target.tvIntensity = null;
    target.btnAgain = null;
    target.toolbarTitle = null;
    target.llFell = null;
    target.tvSource = null;
    target.ivEarlyLevel = null;

    // Removing the listeners drops their captured references to the activity.
    toobarRightImgView.setOnClickListener(null);
    toobarRightImgView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnAgainView.setOnClickListener(null);
    btnAgainView = null;
  }
}
