/*
 * Connects PhotoPreviewActivity's annotated fields and click handler to the views of its layout,
 * and later disconnects them. The constructor finds each view by id and casts it to the field's
 * type. It fails with the quoted field name when a view is absent or has the wrong type. unbind
 * reverses this work and may run only once.
 */
package com.tornerel.earthquakewarn.common.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerel.earthquakewarn.R;

import uk.co.senab.photoview.PhotoView;

public class PhotoPreviewActivity_ViewBinding implements Unbinder {
  private PhotoPreviewActivity target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View view7f090280;

  public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoPreviewActivity_ViewBinding(final PhotoPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", PhotoView.class);
    target.toolbarLeftImg = Utils.findRequiredViewAsType(source, R.id.toolbar_left_img, "field 'toolbarLeftImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    view7f090280 = view;
    // The debouncing listener drops clicks that follow too closely, so one tap cannot trigger
    // finish repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.toolbarLeftImg = null;
    target.toolbarBack = null;

    view7f090280.setOnClickListener(null);
    view7f090280 = null;
  }
}
