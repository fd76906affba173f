/*
 * Binds SimulationDrillingListActivity's @BindView fields and @OnClick handler to views found
 * under a root view, and undoes this in unbind. Each required lookup throws, naming the field, if
 * the id is missing from the layout. The toolbar image is both a field and a click source, so its
 * View is also kept here for unbind to detach the listener.
 */
package com.tornerel.earthquakewarn.mine.mvp.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.widget.MultiStateView;

public class SimulationDrillingListActivity_ViewBinding implements Unbinder {
  private SimulationDrillingListActivity target;

  private View view7f09027e;

  @UiThread
  public SimulationDrillingListActivity_ViewBinding(SimulationDrillingListActivity target) {
    // Given only the activity, the window's decor view is the search root, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimulationDrillingListActivity_ViewBinding(SimulationDrillingListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toobar_right_img, "field 'toobarRightImg' and method 'onViewClicked'");
    target.toobarRightImg = Utils.castView(view, R.id.toobar_right_img, "field 'toobarRightImg'", ImageView.class);
    view7f09027e = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_SwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.m_multiStateView, "field 'mMultiStateView'", MultiStateView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimulationDrillingListActivity target = this.target;
    // A second unbind throws instead of repeating; nulling target first marks the binding as
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toobarRightImg = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mMultiStateView = null;
    target.tvHint = null;

    view7f09027e.setOnClickListener(null);
    view7f09027e = null;
  }
}
