/*
 * Wires MainActivity2's views and clicks. The constructor looks up each view by id under a root
 * view, stores it in the activity's fields, and sends every clickable one to the activity's single
 * onViewClicked(View). unbind() undoes all of this. The private View fields keep each clickable
 * view so unbind() can detach its listener after the activity's own fields are cleared. The
 * activity's content must be set before construction, because every lookup is required, and
 * unbind() may run only once.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.widget.CircleProgressBar;
import com.tornerel.earthquakewarn.widget.MenuViewItem;
import com.google.android.material.navigation.NavigationView;

public class MainActivity2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null here is how a second unbind() call is detected and rejected.
   */
  private MainActivity2 target;

  /**
   * Each of these holds a clickable view only so unbind() can detach its listener. flCenterClick
   * is the one clickable view that has no matching field on the activity.
   */
  private View btnShareClick;
  private View btnScanClick;
  private View btnPersonClick;
  private View tvLocationClick;
  private View rlWeatherClick;
  private View flOneClick;
  private View flTwoClick;
  private View flThreeClick;
  private View flFourClick;
  private View flFiveClick;
  private View flSixClick;
  private View flCenterClick;

  /**
   * Searches from the window's decor view, so ids anywhere in the activity's window can be found,
   * including those inside the drawer and navigation view. Every lookup fails if the content view
   * is not set yet.
   */
  public MainActivity2_ViewBinding(MainActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity2_ViewBinding(final MainActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // missing. A layout that drops an id therefore fails here at bind time instead of leaving a
    // null field to fail later.
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    // castView throws if the view found under this id is not an ImageView, so a layout type change
    // surfaces immediately.
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageView.class);
    btnShareClick = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // dispatched, so a fast double tap calls onViewClicked once. All clickable views share this
    // one method, which must branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_scan, "field 'btnScan' and method 'onViewClicked'");
    target.btnScan = Utils.castView(view, R.id.btn_scan, "field 'btnScan'", ImageView.class);
    btnScanClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_person, "field 'btnPerson' and method 'onViewClicked'");
    target.btnPerson = Utils.castView(view, R.id.btn_person, "field 'btnPerson'", ImageView.class);
    btnPersonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views bound through findRequiredViewAsType get no listener and no private field here, so
    // unbind() only nulls them on the activity.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'ivGo'", ImageView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tv_humidity, "field 'tvHumidity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_weather, "field 'rlWeather' and method 'onViewClicked'");
    target.rlWeather = Utils.castView(view, R.id.rl_weather, "field 'rlWeather'", RelativeLayout.class);
    rlWeatherClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_one, "field 'flOne' and method 'onViewClicked'");
    target.flOne = Utils.castView(view, R.id.fl_one, "field 'flOne'", MenuViewItem.class);
    flOneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_two, "field 'flTwo' and method 'onViewClicked'");
    target.flTwo = Utils.castView(view, R.id.fl_two, "field 'flTwo'", MenuViewItem.class);
    flTwoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_three, "field 'flThree' and method 'onViewClicked'");
    target.flThree = Utils.castView(view, R.id.fl_three, "field 'flThree'", MenuViewItem.class);
    flThreeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_four, "field 'flFour' and method 'onViewClicked'");
    target.flFour = Utils.castView(view, R.id.fl_four, "field 'flFour'", MenuViewItem.class);
    flFourClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_five, "field 'flFive' and method 'onViewClicked'");
    target.flFive = Utils.castView(view, R.id.fl_five, "field 'flFive'", MenuViewItem.class);
    flFiveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_six, "field 'flSix' and method 'onViewClicked'");
    target.flSix = Utils.castView(view, R.id.fl_six, "field 'flSix'", MenuViewItem.class);
    flSixClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", CircleProgressBar.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivDay = Utils.findRequiredViewAsType(source, R.id.iv_day, "field 'ivDay'", ImageView.class);
    target.ivNight = Utils.findRequiredViewAsType(source, R.id.iv_night, "field 'ivNight'", ImageView.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", NavigationView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    // fl_center is looked up only for its click. The activity has no field for it, so nothing is
    // assigned, and unbind() only removes its listener.
    view = Utils.findRequiredView(source, R.id.fl_center, "method 'onViewClicked'");
    flCenterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the rest of the method can
    // still null the activity's views. Clearing the field first makes any repeated call throw
    // instead of touching already-cleared references.
    MainActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's references into the view tree so those views
    // can be collected. Any code that reads these fields after unbind() gets null.
    target.btnShare = null;
    target.btnScan = null;
    target.btnPerson = null;
    target.toolbar = null;
    target.tvLocation = null;
    target.ivGo = null;
    target.tvWeather = null;
    target.tvHumidity = null;
    target.rlWeather = null;
    target.flOne = null;
    target.flTwo = null;
    target.flThree = null;
    target.flFour = null;
    target.flFive = null;
    target.flSix = null;
    target.progress = null;
    target.tvLevel = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.ivDay = null;
    target.ivNight = null;
    target.navigation = null;
    target.drawer = null;

    // Removing each listener breaks the path from the view back to the activity, which the
    // anonymous listeners captured from the constructor's target. Nulling the stored view then
    // releases the view itself.
    btnShareClick.setOnClickListener(null);
    btnShareClick = null;
    btnScanClick.setOnClickListener(null);
    btnScanClick = null;
    btnPersonClick.setOnClickListener(null);
    btnPersonClick = null;
    tvLocationClick.setOnClickListener(null);
    tvLocationClick = null;
    rlWeatherClick.setOnClickListener(null);
    rlWeatherClick = null;
    flOneClick.setOnClickListener(null);
    flOneClick = null;
    flTwoClick.setOnClickListener(null);
    flTwoClick = null;
    flThreeClick.setOnClickListener(null);
    flThreeClick = null;
    flFourClick.setOnClickListener(null);
    flFourClick = null;
    flFiveClick.setOnClickListener(null);
    flFiveClick = null;
    flSixClick.setOnClickListener(null);
    flSixClick = null;
    flCenterClick.setOnClickListener(null);
    flCenterClick = null;
  }
}
