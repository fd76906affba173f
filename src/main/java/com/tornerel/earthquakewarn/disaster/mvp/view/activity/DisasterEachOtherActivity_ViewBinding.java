/*
 * Looks up the activity's bound views by id and stores them in its fields, then clears them again
 * on unbind. The constructor does all the binding, against either a given root view or the
 * activity window's decor view, and routes clicks on toobar_right_img through a debouncing
 * listener to onViewClicked. unbind works once; a second call throws IllegalStateException.
 */
package com.tornerel.earthquakewarn.disaster.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerel.earthquakewarn.R;
import com.flyco.tablayout.SlidingTabLayout;

public class DisasterEachOtherActivity_ViewBinding implements Unbinder {
  private DisasterEachOtherActivity target;

  /**
   * Kept so unbind can detach the click listener; the other views have no listener and need no
   * handle.
   */
  private View view7f09027e;

  @UiThread
  public DisasterEachOtherActivity_ViewBinding(DisasterEachOtherActivity target) {
    // Searches the whole window, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisasterEachOtherActivity_ViewBinding(final DisasterEachOtherActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.tl1 = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'tl1'", SlidingTabLayout.class);
    target.vp1 = Utils.findRequiredViewAsType(source, R.id.vp_1, "field 'vp1'", ViewPager.class);
    target.toolbarLeftImg = Utils.findRequiredViewAsType(source, R.id.toolbar_left_img, "field 'toolbarLeftImg'", ImageView.class);
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // One lookup serves both the field and the click binding, so its error text names both.
    view = Utils.findRequiredView(source, R.id.toobar_right_img, "field 'toobarRightImg' and method 'onViewClicked'");
    target.toobarRightImg = Utils.castView(view, R.id.toobar_right_img, "field 'toobarRightImg'", ImageView.class);
    view7f09027e = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbarRightTxt = Utils.findRequiredViewAsType(source, R.id.toolbar_right_txt, "field 'toolbarRightTxt'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisasterEachOtherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail fast instead of clearing the fields again.
    this.target = null;

    target.tl1 = null;
    target.vp1 = null;
    target.toolbarLeftImg = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toobarRightImg = null;
    target.toolbarRightTxt = null;
    target.toolbar = null;

    // Removing the listener drops the view's reference to the activity held through the anonymous
    // class.
    view7f09027e.setOnClickListener(null);
    view7f09027e = null;
  }
}
