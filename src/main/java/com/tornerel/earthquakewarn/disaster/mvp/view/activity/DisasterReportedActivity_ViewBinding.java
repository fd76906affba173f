/*
 * Binds the disaster-report screen's views onto DisasterReportedActivity fields and releases them
 * again. The constructor finds each required view by id under the source view, casts it and stores
 * it on the activity. The add-picture image and the submit button also get debounced click
 * listeners, and both call the same onViewClicked, so that method must tell them apart by the view
 * it receives. unbind clears every field, detaches both listeners, and works only once per
 * binding.
 */
package com.tornerel.earthquakewarn.disaster.mvp.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerel.earthquakewarn.R;

/**
 * Description:  上报灾情页面
 */
public class DisasterReportedActivity_ViewBinding implements Unbinder {
  private DisasterReportedActivity target;

  /**
   * Held by the binding itself so that unbind can still detach the listener after the activity
   * field has been set to null.
   */
  private View ivAddPicView;  //照相图片

  private View btnDisasterUpView;   // 上报  按钮

  public DisasterReportedActivity_ViewBinding(DisasterReportedActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public DisasterReportedActivity_ViewBinding(final DisasterReportedActivity target, View source) {
    this.target = target;

    target.toolbarLeftImg = Utils.findRequiredViewAsType(source, R.id.toolbar_left_img, "field 'toolbarLeftImg'", ImageView.class);

    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);


    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);

    target.toobarRightImg = Utils.findRequiredViewAsType(source, R.id.toobar_right_img, "field 'toobarRightImg'", ImageView.class);

    target.toolbarRightTxt = Utils.findRequiredViewAsType(source, R.id.toolbar_right_txt, "field 'toolbarRightTxt'", TextView.class);

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

    target.edDisasterInfo = Utils.findRequiredViewAsType(source, R.id.ed_disaster_info, "field 'edDisasterInfo'", EditText.class);

    View view;

    // Found as a plain View first, so the same reference can be cast for the field, kept for
    // unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_add_pic, "field 'ivAddPic' and method 'onViewClicked'");

    target.ivAddPic = Utils.castView(view, R.id.iv_add_pic, "field 'ivAddPic'", ImageView.class);
    ivAddPicView = view;
    // The debouncing listener drops a click that comes too soon after another, which guards
    // against double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_disaster_up, "field 'btnDisasterUp' and method 'onViewClicked'");
    target.btnDisasterUp = Utils.castView(view, R.id.btn_disaster_up, "field 'btnDisasterUp'", Button.class);
    btnDisasterUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DisasterReportedActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;


    target.toolbarLeftImg = null;
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toobarRightImg = null;

    target.toolbarRightTxt = null;

    target.toolbar = null;

    target.edDisasterInfo = null;

    target.ivAddPic = null;

    target.btnDisasterUp = null;

    // Uses the binding's own saved reference, because the activity field was cleared above.
    ivAddPicView.setOnClickListener(null);
    ivAddPicView = null;

    btnDisasterUpView.setOnClickListener(null);
    btnDisasterUpView = null;

  }
}
