/*
 * Binds BulletinListActivity's views and its two click targets. The constructor finds each
 * required view under the source view, failing with the quoted field name when one is missing or
 * of the wrong type. It routes clicks on the toolbar sort icon and on the bgPopup backdrop to
 * onViewClicked through debouncing listeners. unbind can run only once; it clears the six fields
 * and both listeners.
 */
package com.tornerel.earthquakewarn.earthquakereport.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.widget.MultiStateView;

public class BulletinListActivity_ViewBinding implements Unbinder {
  private BulletinListActivity target;

  private View view2131296369;

  private View view2131296894;

  public BulletinListActivity_ViewBinding(BulletinListActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BulletinListActivity_ViewBinding(final BulletinListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_SwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.m_multiStateView, "field 'mMultiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.toobar_right_img, "field 'toobarRightImg' and method 'onViewClicked'");
    target.toobarRightImg = Utils.castView(view, R.id.toobar_right_img, "field 'toobarRightImg'", ImageView.class);
    // Kept so unbind can detach this listener; view2131296369 does the same for bgPopup.
    view2131296894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.bg_popup, "field 'bgPopup' and method 'onViewClicked'");
    // bgPopup is declared as a plain View, so no cast is needed.
    target.bgPopup = view;
    view2131296369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BulletinListActivity target = this.target;
    // A second call throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mMultiStateView = null;
    target.toobarRightImg = null;
    target.toolbar = null;
    target.bgPopup = null;

    // Detaching the listeners means the views no longer hold the anonymous listeners that
    // reference the activity.
    view2131296894.setOnClickListener(null);
    view2131296894 = null;
    view2131296369.setOnClickListener(null);
    view2131296369 = null;
  }
}
