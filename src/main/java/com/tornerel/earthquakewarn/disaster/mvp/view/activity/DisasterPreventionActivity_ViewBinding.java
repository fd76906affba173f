/*
 * Finds the toolbar views, the tab layout and the view pager for DisasterPreventionActivity by id
 * and assigns them to the activity's fields. unbind nulls the same eight fields and throws if it
 * is called a second time. No click listeners are set up here.
 */
package com.tornerel.earthquakewarn.disaster.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.view.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class DisasterPreventionActivity_ViewBinding implements Unbinder {
  private DisasterPreventionActivity target;

  @UiThread
  public DisasterPreventionActivity_ViewBinding(DisasterPreventionActivity target) {
    // Searches from the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisasterPreventionActivity_ViewBinding(DisasterPreventionActivity target, View source) {
    this.target = target;

    target.toolbarLeftImg = Utils.findRequiredViewAsType(source, R.id.toolbar_left_img, "field 'toolbarLeftImg'", ImageView.class);
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toobarRightImg = Utils.findRequiredViewAsType(source, R.id.toobar_right_img, "field 'toobarRightImg'", ImageView.class);
    target.toolbarRightTxt = Utils.findRequiredViewAsType(source, R.id.toolbar_right_txt, "field 'toolbarRightTxt'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Throws if tl_1 is missing or is not a SlidingTabLayout; the same check applies to vp_1 on
    // the next line.
    target.tl1 = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'tl1'", SlidingTabLayout.class);
    target.vp1 = Utils.findRequiredViewAsType(source, R.id.vp_1, "field 'vp1'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    DisasterPreventionActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeftImg = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toobarRightImg = null;
    target.toolbarRightTxt = null;
    target.toolbar = null;
    target.tl1 = null;
    target.vp1 = null;
  }
}
