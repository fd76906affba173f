/*
 * Looks up LoginActivity's views under a root view, stores them in the activity's fields, and
 * sends clicks on the code button, login button, WeChat image and checkbox to the activity's
 * single onViewClicked method. The constructor must run before unbind. unbind clears every field
 * and click listener, and a second call throws IllegalStateException.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerel.earthquakewarn.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners even after it has
   * nulled the activity's fields.
   */
  private View viewBtnYzm;

  private View viewBtnLogin;

  private View viewBtnWechat;

  private View viewCheckBox;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root of the whole window, so lookups search all of the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
    // The view is fetched once as a plain View so that the typed field, the saved reference and
    // the listener all use the same object; castView then checks that it really is a Button.
    view = Utils.findRequiredView(source, R.id.btn_yzm, "field 'btnYzm' and method 'onViewClicked'");
    target.btnYzm = Utils.castView(view, R.id.btn_yzm, "field 'btnYzm'", Button.class);
    viewBtnYzm = view;
    // All four listeners call the same onViewClicked, which has to tell them apart by the view it
    // is passed; the debouncing listener keeps a rapid double tap from running it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechat, "field 'btnWechat' and method 'onViewClicked'");
    target.btnWechat = Utils.castView(view, R.id.btn_wechat, "field 'btnWechat'", ImageView.class);
    viewBtnWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBox, "field 'checkBox' and method 'onViewClicked'");
    target.checkBox = Utils.castView(view, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    viewCheckBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated call hits the check above instead of clearing
    // fields twice.
    this.target = null;

    target.toolbarBack = null;
    target.etPhone = null;
    target.etYzm = null;
    target.btnYzm = null;
    target.btnLogin = null;
    target.btnWechat = null;
    target.checkBox = null;
    target.tvService = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // holding on to the activity.
    viewBtnYzm.setOnClickListener(null);
    viewBtnYzm = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnWechat.setOnClickListener(null);
    viewBtnWechat = null;
    viewCheckBox.setOnClickListener(null);
    viewCheckBox = null;
  }
}
