/*
 * Looks up the activity's tab layout and ViewPager by id in its constructor and stores them in its
 * fields, then clears both on unbind. No click listeners are set, so unbind only nulls fields; a
 * second unbind throws IllegalStateException.
 */
package com.tornerel.earthquakewarn.disaster.mvp.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornerel.earthquakewarn.R;
import com.flyco.tablayout.SlidingTabLayout;

public class DisasterEarlywarningActivity_ViewBinding implements Unbinder {
  private DisasterEarlywarningActivity target;

  @UiThread
  public DisasterEarlywarningActivity_ViewBinding(DisasterEarlywarningActivity target) {
    // Searches the whole window, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisasterEarlywarningActivity_ViewBinding(DisasterEarlywarningActivity target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a SlidingTabLayout; the quoted text names the
    // field in that error.
    target.tl1 = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'tl1'", SlidingTabLayout.class);
    target.vp1 = Utils.findRequiredViewAsType(source, R.id.vp_1, "field 'vp1'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisasterEarlywarningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl1 = null;
    target.vp1 = null;
  }
}
