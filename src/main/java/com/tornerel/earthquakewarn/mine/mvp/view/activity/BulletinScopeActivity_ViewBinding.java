/*
 * Connects BulletinScopeActivity's radio group, its four radio buttons and the toolbar views to
 * the activity's fields by resource id. It also sends clicks on the toolbar's right text view to
 * the activity's onViewClicked. The one-argument constructor searches under the window's decor
 * view, so the content view must be set before it runs; the two-argument form accepts any root
 * view. unbind clears the same fields and detaches the click listener, and it may run only once
 * per binding.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerel.earthquakewarn.R;

public class BulletinScopeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Setting it to null there is how a second unbind call is
   * detected.
   */
  private BulletinScopeActivity target;

  /**
   * Keeps the clicked view separately so unbind can still remove its listener after the target's
   * fields have been set to null.
   */
  private View view7f090282;

  @UiThread
  public BulletinScopeActivity_ViewBinding(BulletinScopeActivity target) {
    // Uses the decor view as the search root, so every bound id must already be present in the
    // inflated window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BulletinScopeActivity_ViewBinding(final BulletinScopeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong class, so the
    // layout must contain all eleven ids with matching types.
    target.rgBulletin = Utils.findRequiredViewAsType(source, R.id.rg_bulletin, "field 'rgBulletin'", RadioGroup.class);
    target.toolbarLeftImg = Utils.findRequiredViewAsType(source, R.id.toolbar_left_img, "field 'toolbarLeftImg'", ImageView.class);
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toobarRightImg = Utils.findRequiredViewAsType(source, R.id.toobar_right_img, "field 'toobarRightImg'", ImageView.class);
    // The view is found once and serves as both the field value and the click source. That is why
    // it is cast separately instead of looked up twice.
    view = Utils.findRequiredView(source, R.id.toolbar_right_txt, "field 'toolbarRightTxt' and method 'onViewClicked'");
    target.toolbarRightTxt = Utils.castView(view, R.id.toolbar_right_txt, "field 'toolbarRightTxt'", TextView.class);
    view7f090282 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap reaches onViewClicked once
    // rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rbBulletinTab1 = Utils.findRequiredViewAsType(source, R.id.rb_bulletin_tab1, "field 'rbBulletinTab1'", RadioButton.class);
    target.rbBulletinTab2 = Utils.findRequiredViewAsType(source, R.id.rb_bulletin_tab2, "field 'rbBulletinTab2'", RadioButton.class);
    target.rbBulletinTab3 = Utils.findRequiredViewAsType(source, R.id.rb_bulletin_tab3, "field 'rbBulletinTab3'", RadioButton.class);
    target.rbBulletinTab4 = Utils.findRequiredViewAsType(source, R.id.rb_bulletin_tab4, "field 'rbBulletinTab4'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BulletinScopeActivity target = this.target;
    // A null target means the bindings were already cleared, so a second call fails at this point
    // instead of touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgBulletin = null;
    target.toolbarLeftImg = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toobarRightImg = null;
    target.toolbarRightTxt = null;
    target.toolbar = null;
    target.rbBulletinTab1 = null;
    target.rbBulletinTab2 = null;
    target.rbBulletinTab3 = null;
    target.rbBulletinTab4 = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps it reachable.
    view7f090282.setOnClickListener(null);
    view7f090282 = null;
  }
}
