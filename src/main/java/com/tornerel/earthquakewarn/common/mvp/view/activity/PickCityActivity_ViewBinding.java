/*
 * Connects a PickCityActivity to the views in its layout and later disconnects it. The constructor
 * looks up each required view by id, casts it to the field's type and stores it on the activity.
 * It also wires the back toolbar item to call onViewClicked through a debouncing listener. unbind
 * may run only once; it clears every field it set and detaches the click listener.
 */
package com.tornerel.earthquakewarn.common.mvp.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerel.earthquakewarn.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class PickCityActivity_ViewBinding implements Unbinder {
  private PickCityActivity target;

  private View view7f090280;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before this runs.
   */
  public PickCityActivity_ViewBinding(PickCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PickCityActivity_ViewBinding(final PickCityActivity target, View source) {
    this.target = target;

    View view;
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'mSearchView'", SearchView.class);
    target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'indexableLayout'", IndexableLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", FrameLayout.class);
    // One lookup serves both the toolbarBack field and the click handler; a missing view makes the
    // lookup throw instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    // Kept so unbind can remove the listener from the same view.
    view7f090280 = view;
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
    PickCityActivity target = this.target;
    // The cleared target is the guard, so a second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.indexableLayout = null;
    target.mProgressBar = null;
    target.toolbarBack = null;
    target.toolbarLeftImg = null;

    view7f090280.setOnClickListener(null);
    view7f090280 = null;
  }
}
