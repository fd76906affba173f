/*
 * Binds EqScopeActivity's toolbar views, ten radio buttons and their radio group to the activity's
 * fields by resource id. Clicks on the toolbar's right-hand text go to the activity's no-argument
 * onViewClicked. The one-argument constructor searches the window's decor view, so it can only run
 * once the activity's content view is set. The binding holds the activity and the clicked view
 * until unbind, which nulls every bound field and detaches the listener; unbind may be called only
 * once.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerel.earthquakewarn.R;

public class EqScopeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private EqScopeActivity target;

  /**
   * Kept only so unbind can remove the click listener attached to the right-hand toolbar text.
   */
  private View view7f090282;

  public EqScopeActivity_ViewBinding(EqScopeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field if the id is absent from
   * source or the view has the wrong type, so a changed layout fails here at bind time.
   */
  public EqScopeActivity_ViewBinding(final EqScopeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toobarRightImg = Utils.findRequiredViewAsType(source, R.id.toobar_right_img, "field 'toobarRightImg'", ImageView.class);
    // Fetched as a plain View first because the same instance both fills the field and receives
    // the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_right_txt, "field 'toolbarRightTxt' and method 'onViewClicked'");
    target.toolbarRightTxt = Utils.castView(view, R.id.toolbar_right_txt, "field 'toolbarRightTxt'", TextView.class);
    view7f090282 = view;
    // The debouncing listener drops repeat clicks that arrive before it resets, so a double tap
    // triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rbEarningTab1 = Utils.findRequiredViewAsType(source, R.id.rb_earning_tab1, "field 'rbEarningTab1'", RadioButton.class);
    target.rbEarningTab2 = Utils.findRequiredViewAsType(source, R.id.rb_earning_tab2, "field 'rbEarningTab2'", RadioButton.class);
    target.rbEarningTab3 = Utils.findRequiredViewAsType(source, R.id.rb_earning_tab3, "field 'rbEarningTab3'", RadioButton.class);
    target.rbEarningTab4 = Utils.findRequiredViewAsType(source, R.id.rb_earning_tab4, "field 'rbEarningTab4'", RadioButton.class);
    target.rbEarningTab5 = Utils.findRequiredViewAsType(source, R.id.rb_earning_tab5, "field 'rbEarningTab5'", RadioButton.class);
    target.rbEarningTab6 = Utils.findRequiredViewAsType(source, R.id.rb_earning_tab6, "field 'rbEarningTab6'", RadioButton.class);
    target.rbEarningTab7 = Utils.findRequiredViewAsType(source, R.id.rb_earning_tab7, "field 'rbEarningTab7'", RadioButton.class);
    target.rbEarningTab8 = Utils.findRequiredViewAsType(source, R.id.rb_earning_tab8, "field 'rbEarningTab8'", RadioButton.class);
    target.rbEarningTab9 = Utils.findRequiredViewAsType(source, R.id.rb_earning_tab9, "field 'rbEarningTab9'", RadioButton.class);
    target.rbEarningTab10 = Utils.findRequiredViewAsType(source, R.id.rb_earning_tab10, "field 'rbEarningTab10'", RadioButton.class);
    target.rgEarning = Utils.findRequiredViewAsType(source, R.id.rg_earning, "field 'rgEarning'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    EqScopeActivity target = this.target;
    // Guards against a second unbind: target is cleared just below, so a repeat call finds null
    // and fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toobarRightImg = null;
    target.toolbarRightTxt = null;
    target.toolbar = null;
    target.rbEarningTab1 = null;
    target.rbEarningTab2 = null;
    target.rbEarningTab3 = null;
    target.rbEarningTab4 = null;
    target.rbEarningTab5 = null;
    target.rbEarningTab6 = null;
    target.rbEarningTab7 = null;
    target.rbEarningTab8 = null;
    target.rbEarningTab9 = null;
    target.rbEarningTab10 = null;
    target.rgEarning = null;

    // The anonymous listener captures target, so removing it stops the view from keeping the
    // activity reachable.
    view7f090282.setOnClickListener(null);
    view7f090282 = null;
  }
}
