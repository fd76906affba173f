/*
 * Wires the views of MineActivity's layout to its fields and routes clicks on nine views to the
 * activity's single onViewClicked method, then undoes all of it in unbind. The constructor looks
 * each view up by id under a given root and casts it to the field's type. For each clickable view
 * it also keeps a private reference, so unbind can later detach the listener. unbind clears the
 * activity's fields and listeners and may be called once; a second call throws because target has
 * already been set to null.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerel.earthquakewarn.R;

public class MineActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private MineActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind can still remove
   * their listeners after it has nulled those fields.
   */
  private View viewLlOpinion;

  private View viewLlExceptions;

  private View viewLlVersions;

  private View viewBtnLogout;

  private View viewLlShare;

  private View viewBtnLogout2;

  private View viewLlRestart;

  private View viewTvBah;

  private View viewLlPrivacyPolicy;

  public MineActivity_ViewBinding(MineActivity target) {
    // Uses the window's decor view as root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent under the root or the view is not of the
    // given class; the quoted text names the field in that error.
    target.toolbarLeftImg = Utils.findRequiredViewAsType(source, R.id.toolbar_left_img, "field 'toolbarLeftImg'", ImageView.class);
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toobarRightImg = Utils.findRequiredViewAsType(source, R.id.toobar_right_img, "field 'toobarRightImg'", ImageView.class);
    target.toolbarRightTxt = Utils.findRequiredViewAsType(source, R.id.toolbar_right_txt, "field 'toolbarRightTxt'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Clickable views are fetched as a plain View first and then cast for the field, so one object
    // serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.ll_opinion, "field 'llOpinion' and method 'onViewClicked'");
    target.llOpinion = Utils.castView(view, R.id.ll_opinion, "field 'llOpinion'", LinearLayout.class);
    viewLlOpinion = view;
    // Every listener forwards to the same onViewClicked, which must tell views apart by id; the
    // debouncing base class suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exceptions, "field 'llExceptions' and method 'onViewClicked'");
    target.llExceptions = Utils.castView(view, R.id.ll_exceptions, "field 'llExceptions'", LinearLayout.class);
    viewLlExceptions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvVersion is bound as a field only, with no listener.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_versions, "field 'llVersions' and method 'onViewClicked'");
    target.llVersions = Utils.castView(view, R.id.ll_versions, "field 'llVersions'", LinearLayout.class);
    viewLlVersions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    viewBtnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout2, "field 'btnLogout2' and method 'onViewClicked'");
    target.btnLogout2 = Utils.castView(view, R.id.btn_logout2, "field 'btnLogout2'", Button.class);
    viewBtnLogout2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_restart, "field 'llRestart' and method 'onViewClicked'");
    target.llRestart = Utils.castView(view, R.id.ll_restart, "field 'llRestart'", LinearLayout.class);
    viewLlRestart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name tv_bah matches the activity field as written.
    view = Utils.findRequiredView(source, R.id.tv_bah, "field 'tv_bah' and method 'onViewClicked'");
    target.tv_bah = Utils.castView(view, R.id.tv_bah, "field 'tv_bah'", TextView.class);
    viewTvBah = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The privacy policy row has no field on the activity; it is looked up only to attach the
    // click handler, which is why unbind clears its listener but no target field.
    view = Utils.findRequiredView(source, R.id.ll_privacy_policy, "method 'onViewClicked'");
    viewLlPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineActivity target = this.target;
    // A second call fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.toolbarLeftImg = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toobarRightImg = null;
    target.toolbarRightTxt = null;
    target.toolbar = null;
    target.llOpinion = null;
    target.llExceptions = null;
    target.tvVersion = null;
    target.llVersions = null;
    target.btnLogout = null;
    target.llShare = null;
    target.btnLogout2 = null;
    target.llRestart = null;
    target.tv_bah = null;

    // Listeners are removed so the views no longer hold anonymous classes that capture the
    // activity.
    viewLlOpinion.setOnClickListener(null);
    viewLlOpinion = null;
    viewLlExceptions.setOnClickListener(null);
    viewLlExceptions = null;
    viewLlVersions.setOnClickListener(null);
    viewLlVersions = null;
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
    viewBtnLogout2.setOnClickListener(null);
    viewBtnLogout2 = null;
    viewLlRestart.setOnClickListener(null);
    viewLlRestart = null;
    viewTvBah.setOnClickListener(null);
    viewTvBah = null;
    viewLlPrivacyPolicy.setOnClickListener(null);
    viewLlPrivacyPolicy = null;
  }
}
