/*
 * ButterKnife binding for FirstAidFragment. The constructor finds the list, the refresh layout and
 * the state view in the inflated source and assigns them to the fragment, and unbind nulls them so
 * the fragment keeps no stale views after its view is destroyed.
 */
package com.tornerel.earthquakewarn.disaster.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.widget.MultiStateView;

public class FirstAidFragment_ViewBinding implements Unbinder {
  private FirstAidFragment target;

  public FirstAidFragment_ViewBinding(FirstAidFragment target, View source) {
    this.target = target;

    // Throws if an id is missing or its view has another type, naming the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_SwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.m_multiStateView, "field 'mMultiStateView'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    FirstAidFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mMultiStateView = null;
  }
}
