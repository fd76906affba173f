/*
 * Binds NoDisturbActivity's toolbar and time-row views to its fields and sends clicks on the
 * toolbar's right text and on the two time rows to onViewClicked. Each clickable view is also
 * stored privately, so unbind can remove its listener after nulling the activity's fields. unbind
 * may run once per binding; a second call throws.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerel.earthquakewarn.R;

public class NoDisturbActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private NoDisturbActivity target;

  private View viewToolbarRightTxt;

  private View viewLlDisturbingStart;

  private View viewLlDisturbingEnd;

  public NoDisturbActivity_ViewBinding(NoDisturbActivity target) {
    // Searches ids under the decor view, the root of the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public NoDisturbActivity_ViewBinding(final NoDisturbActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toobarRightImg = Utils.findRequiredViewAsType(source, R.id.toobar_right_img, "field 'toobarRightImg'", ImageView.class);
    // The right toolbar text is both a field and the save button, so it is fetched as a View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.toolbar_right_txt, "field 'toolbarRightTxt' and method 'onViewClicked'");
    target.toolbarRightTxt = Utils.castView(view, R.id.toolbar_right_txt, "field 'toolbarRightTxt'", TextView.class);
    viewToolbarRightTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // tvStartTime and tvEndTime hold the times; only their enclosing rows take clicks.
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_disturbing_start, "field 'llDisturbingStart' and method 'onViewClicked'");
    target.llDisturbingStart = Utils.castView(view, R.id.ll_disturbing_start, "field 'llDisturbingStart'", LinearLayout.class);
    viewLlDisturbingStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_disturbing_end, "field 'llDisturbingEnd' and method 'onViewClicked'");
    target.llDisturbingEnd = Utils.castView(view, R.id.ll_disturbing_end, "field 'llDisturbingEnd'", LinearLayout.class);
    viewLlDisturbingEnd = view;
    // Clicks pass through the debouncing listener, so quick repeated taps are suppressed rather
    // than each reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NoDisturbActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toobarRightImg = null;
    target.toolbarRightTxt = null;
    target.toolbar = null;
    target.tvStartTime = null;
    target.llDisturbingStart = null;
    target.tvEndTime = null;
    target.llDisturbingEnd = null;

    // Detaching the listeners releases the anonymous classes that hold the activity.
    viewToolbarRightTxt.setOnClickListener(null);
    viewToolbarRightTxt = null;
    viewLlDisturbingStart.setOnClickListener(null);
    viewLlDisturbingStart = null;
    viewLlDisturbingEnd.setOnClickListener(null);
    viewLlDisturbingEnd = null;
  }
}
