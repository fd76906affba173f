/*
 * Binds a WebActivity's toolbar, frame and progress bar views into the activity's fields, and
 * wires the right-hand toolbar image to the activity's onViewClicked handler. The two-argument
 * constructor looks the views up under a given root view. The one-argument constructor uses the
 * activity window's decor view as that root. unbind clears every field and detaches the click
 * listener, and it can succeed only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.tornerel.earthquakewarn.common.mvp.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerel.earthquakewarn.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * Held separately so unbind can still remove the click listener after the activity's own field
   * has been set to null.
   */
  private View toobarRightImgView;

  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id, or a view of another type, makes the Utils helper
   * throw, and the quoted field description appears in the message.
   */
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toobar_right_img, "field 'toobarRightImg' and method 'onViewClicked'");
    target.toobarRightImg = Utils.castView(view, R.id.toobar_right_img, "field 'toobarRightImg'", ImageView.class);
    toobarRightImgView = view;
    // The butterknife debouncing listener suppresses a repeated click delivered in quick
    // succession, so onViewClicked does not fire twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.toolbarRightTxt = Utils.findRequiredViewAsType(source, R.id.toolbar_right_txt, "field 'toolbarRightTxt'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // A null target marks this binding as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toobarRightImg = null;
    target.toolbarRightTxt = null;
    target.toolbar = null;
    target.frame = null;
    target.pbProgress = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // view.
    toobarRightImgView.setOnClickListener(null);
    toobarRightImgView = null;
  }
}
