/*
 * Binds the fragment's view fields from the inflated layout and wires both buttons to the
 * fragment's onViewClicked; unbind undoes both steps. A required id that is missing, or that has
 * the wrong view type, throws an exception naming the field. Button views are also kept here so
 * their listeners can be removed after the fragment fields are nulled.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerel.earthquakewarn.R;

public class EarlyInfoFragment_ViewBinding implements Unbinder {
  private EarlyInfoFragment target;

  /**
   * Kept so that unbind can detach the click listener after target.btnShare has been set to null.
   */
  private View btnShareView;

  private View btnAgainView;

  public EarlyInfoFragment_ViewBinding(final EarlyInfoFragment target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException naming the field when the id is missing from the layout or
    // the view is not a TextView.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", TextView.class);
    btnShareView = view;
    // The debouncing listener suppresses a second click that arrives right after another, so one
    // tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMagnitude = Utils.findRequiredViewAsType(source, R.id.tv_magnitude, "field 'tvMagnitude'", TextView.class);
    target.tvDepth = Utils.findRequiredViewAsType(source, R.id.tv_depth, "field 'tvDepth'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvFell = Utils.findRequiredViewAsType(source, R.id.tv_fell, "field 'tvFell'", TextView.class);
    target.llFell = Utils.findRequiredViewAsType(source, R.id.ll_fell, "field 'llFell'", LinearLayout.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
    target.tvIntensity = Utils.findRequiredViewAsType(source, R.id.tv_intensity, "field 'tvIntensity'", TextView.class);
    // The again button is looked up as a plain view first so it can be both cast into the field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_again, "field 'btnAgain' and method 'onViewClicked'");
    target.btnAgain = Utils.castView(view, R.id.btn_again, "field 'btnAgain'", Button.class);
    btnAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EarlyInfoFragment target = this.target;
    // A second unbind throws; target is nulled first to mark the bindings as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.btnShare = null;
    target.tvTime = null;
    target.tvMagnitude = null;
    target.tvDepth = null;
    target.tvDistance = null;
    target.tvFell = null;
    target.llFell = null;
    target.tvSource = null;
    target.tvCountDown = null;
    target.tvIntensity = null;
    target.btnAgain = null;

    // Listeners are removed through the stored views because the fragment's button fields are
    // already null at this point.
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnAgainView.setOnClickListener(null);
    btnAgainView = null;
  }
}
