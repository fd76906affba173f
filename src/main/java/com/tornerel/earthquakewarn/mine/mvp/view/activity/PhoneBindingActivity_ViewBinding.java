/*
 * Binds PhoneBindingActivity's two input fields and two buttons, and routes clicks on both buttons
 * to onViewClicked through debouncing listeners. The buttons are also kept in private fields so
 * unbind, which may be called only once, can detach their listeners after clearing the activity's
 * fields.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerel.earthquakewarn.R;

public class PhoneBindingActivity_ViewBinding implements Unbinder {
  private PhoneBindingActivity target;

  /**
   * Held apart from the activity's fields because unbind nulls those before removing listeners.
   */
  private View viewBtnYzm;

  private View viewBtnSubmit;

  public PhoneBindingActivity_ViewBinding(PhoneBindingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhoneBindingActivity_ViewBinding(final PhoneBindingActivity target, View source) {
    this.target = target;

    View view;
    // The edit texts get no click handler; only the two buttons are clickable here.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_yzm, "field 'btnYzm' and method 'onViewClicked'");
    target.btnYzm = Utils.castView(view, R.id.btn_yzm, "field 'btnYzm'", Button.class);
    viewBtnYzm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneBindingActivity target = this.target;
    // target doubles as the released flag; null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etYzm = null;
    target.btnYzm = null;
    target.btnSubmit = null;

    viewBtnYzm.setOnClickListener(null);
    viewBtnYzm = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
