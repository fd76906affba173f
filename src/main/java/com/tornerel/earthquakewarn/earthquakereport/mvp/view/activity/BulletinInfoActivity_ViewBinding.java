/*
 * Binds BulletinInfoActivity's views and its click handling. The constructor looks up each bound
 * view under the source view, failing with the quoted field name when a required view is absent or
 * of the wrong type. It also routes clicks on the toolbar image and the share button to
 * onViewClicked. unbind reverses this once by nulling the fields and removing both listeners.
 */
package com.tornerel.earthquakewarn.earthquakereport.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerel.earthquakewarn.R;

public class BulletinInfoActivity_ViewBinding implements Unbinder {
  private BulletinInfoActivity target;

  private View view2131296399;

  private View view2131296894;

  public BulletinInfoActivity_ViewBinding(BulletinInfoActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public BulletinInfoActivity_ViewBinding(final BulletinInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toobar_right_img, "field 'toobarRightImg' and method 'onViewClicked'");
    target.toobarRightImg = Utils.castView(view, R.id.toobar_right_img, "field 'toobarRightImg'", ImageView.class);
    // Kept so unbind can remove this listener; view2131296399 does the same for the share button.
    view2131296894 = view;
    // The debouncing listener drops further clicks until the next frame, so a quick double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", TextView.class);
    view2131296399 = view;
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
    target.llFell = Utils.findRequiredViewAsType(source, R.id.ll_fell, "field 'llFell'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BulletinInfoActivity target = this.target;
    // A second unbind throws instead of clearing twice; target is nulled right after the check so
    // that any later call fails it.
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
    target.llFell = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view2131296894.setOnClickListener(null);
    view2131296894 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
  }
}
