/*
 * Connects ComplainActivity's toolbar views, recycler view, text field, description container,
 * submit button and reason title to its fields by resource id. Clicks on the submit button are
 * sent to the activity's onViewClicked. The one-argument constructor searches under the window's
 * decor view, so the content view must already be set. unbind sets every bound field to null and
 * detaches the button's listener, and it may run only once.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerel.earthquakewarn.R;

public class ComplainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Once it is null, the bindings are treated as already cleared.
   */
  private ComplainActivity target;

  /**
   * Keeps the submit button so its listener can be removed in unbind after the target's fields
   * have been cleared.
   */
  private View view7f090081;

  @UiThread
  public ComplainActivity_ViewBinding(ComplainActivity target) {
    // The decor view is the search root, so every id below must exist in the window's current
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplainActivity_ViewBinding(final ComplainActivity target, View source) {
    this.target = target;

    View view;
    // Every required lookup throws if its id is absent or has an incompatible class, so binding
    // fails at the first mismatch.
    target.toolbarLeftImg = Utils.findRequiredViewAsType(source, R.id.toolbar_left_img, "field 'toolbarLeftImg'", ImageView.class);
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toobarRightImg = Utils.findRequiredViewAsType(source, R.id.toobar_right_img, "field 'toobarRightImg'", ImageView.class);
    target.toolbarRightTxt = Utils.findRequiredViewAsType(source, R.id.toolbar_right_txt, "field 'toolbarRightTxt'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.etComplainInfo = Utils.findRequiredViewAsType(source, R.id.et_complain_info, "field 'etComplainInfo'", EditText.class);
    target.llDescribe = Utils.findRequiredViewAsType(source, R.id.ll_describe, "field 'llDescribe'", LinearLayout.class);
    // Looked up once and used both as the btnComplain field and as the source of submit clicks.
    view = Utils.findRequiredView(source, R.id.btn_complain, "field 'btnComplain' and method 'onViewClicked'");
    target.btnComplain = Utils.castView(view, R.id.btn_complain, "field 'btnComplain'", Button.class);
    view7f090081 = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap submits once
    // instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainActivity target = this.target;
    // A second call reaches this check with a null target and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeftImg = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toobarRightImg = null;
    target.toolbarRightTxt = null;
    target.toolbar = null;
    target.mRecyclerView = null;
    target.etComplainInfo = null;
    target.llDescribe = null;
    target.btnComplain = null;
    target.tvReason = null;

    // Detaching the listener releases the anonymous class's reference to the activity.
    view7f090081.setOnClickListener(null);
    view7f090081 = null;
  }
}
