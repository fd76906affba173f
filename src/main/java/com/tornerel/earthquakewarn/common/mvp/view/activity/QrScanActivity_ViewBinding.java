/*
 * Connects a QrScanActivity to its layout views and later disconnects it. The constructor finds
 * each required view by id under the source view, casts it to the field's type and assigns it. A
 * missing or wrongly typed view makes the lookup throw instead of leaving a null field. The flash
 * text view gets a debouncing click listener that calls onViewClicked. unbind clears every
 * assigned field and that listener, and may run only once.
 */
package com.tornerel.earthquakewarn.common.mvp.view.activity;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.qr.ViewfinderView;

public class QrScanActivity_ViewBinding implements Unbinder {
  private QrScanActivity target;

  private View view7f0902ad;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * runs.
   */
  public QrScanActivity_ViewBinding(QrScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QrScanActivity_ViewBinding(final QrScanActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toobarRightImg = Utils.findRequiredViewAsType(source, R.id.toobar_right_img, "field 'toobarRightImg'", ImageView.class);
    target.toolbarRightTxt = Utils.findRequiredViewAsType(source, R.id.toolbar_right_txt, "field 'toolbarRightTxt'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTextureView = Utils.findRequiredViewAsType(source, R.id.mTextureView, "field 'mTextureView'", TextureView.class);
    target.vfvScan = Utils.findRequiredViewAsType(source, R.id.vfv_scan, "field 'vfvScan'", ViewfinderView.class);
    // A single lookup feeds both the tvFlash field and the click wiring.
    view = Utils.findRequiredView(source, R.id.tv_flash, "field 'tvFlash' and method 'onViewClicked'");
    target.tvFlash = Utils.castView(view, R.id.tv_flash, "field 'tvFlash'", TextView.class);
    // Stored so unbind can detach the listener from the same view it was attached to.
    view7f0902ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbarLeftImg = Utils.findRequiredViewAsType(source, R.id.toolbar_left_img, "field 'toolbarLeftImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    QrScanActivity target = this.target;
    // The cleared target is the guard: a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.toobarRightImg = null;
    target.toolbarRightTxt = null;
    target.toolbar = null;
    target.mTextureView = null;
    target.vfvScan = null;
    target.tvFlash = null;
    target.toolbarLeftImg = null;

    view7f0902ad.setOnClickListener(null);
    view7f0902ad = null;
  }
}
