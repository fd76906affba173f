/*
 * Binds the focus-city screen's layout views to fields of FocusCityActivity. Clicks on the
 * permission text, the add-city row and the first-city row all go to the activity's single
 * onViewClicked(View) method. The constructor looks up every view under one root and fails at once
 * if an id is absent or the view has the wrong type. It keeps the three clickable views so that
 * unbind can later detach their listeners. unbind may run only once, and afterwards the activity's
 * view fields are null.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerel.earthquakewarn.R;

public class FocusCityActivity_ViewBinding implements Unbinder {
  private FocusCityActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own field is cleared
   * separately.
   */
  private View tvPermissionView;
  private View llCityAddView;
  private View llCityOneView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public FocusCityActivity_ViewBinding(FocusCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FocusCityActivity_ViewBinding(final FocusCityActivity target, View source) {
    this.target = target;

    target.tvAttentionCity = Utils.findRequiredViewAsType(source, R.id.tv_attention_city, "field 'tvAttentionCity'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_permission, "field 'tvPermission' and method 'onViewClicked'");
    target.tvPermission = Utils.castView(view, R.id.tv_permission, "field 'tvPermission'", TextView.class);
    tvPermissionView = view;
    // All three listeners pass the clicked view through, so onViewClicked has to tell them apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_city_add, "field 'llCityAdd' and method 'onViewClicked'");
    target.llCityAdd = Utils.castView(view, R.id.ll_city_add, "field 'llCityAdd'", LinearLayout.class);
    llCityAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAttentionCityOne = Utils.findRequiredViewAsType(source, R.id.tv_attention_city_one, "field 'tvAttentionCityOne'", TextView.class);
    target.tvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tvModify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_city_one, "field 'llCityOne' and method 'onViewClicked'");
    target.llCityOne = Utils.castView(view, R.id.ll_city_one, "field 'llCityOne'", LinearLayout.class);
    llCityOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FocusCityActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAttentionCity = null;
    target.tvPermission = null;
    target.tvHint = null;
    target.llCityAdd = null;
    target.tvAttentionCityOne = null;
    target.tvModify = null;
    target.llCityOne = null;

    // Removing the listeners stops the detached views from calling back into a finished activity.
    tvPermissionView.setOnClickListener(null);
    tvPermissionView = null;
    llCityAddView.setOnClickListener(null);
    llCityAddView = null;
    llCityOneView.setOnClickListener(null);
    llCityOneView = null;
  }
}
