/*
 * ButterKnife binding for EachOtherSideFragment. The constructor looks up the list, the refresh
 * layout and the state view in the inflated source view and assigns them to the fragment, and
 * unbind clears them once.
 */
package com.tornerel.earthquakewarn.disaster.mvp.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.widget.MultiStateView;

public class EachOtherSideFragment_ViewBinding implements Unbinder {
  private EachOtherSideFragment target;

  public EachOtherSideFragment_ViewBinding(EachOtherSideFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or its view has another type, and the
    // quoted text names the field in that message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_SwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.m_multiStateView, "field 'mMultiStateView'", MultiStateView.class);
  }

  @Override
  public void unbind() {
    EachOtherSideFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mMultiStateView = null;
  }
}
