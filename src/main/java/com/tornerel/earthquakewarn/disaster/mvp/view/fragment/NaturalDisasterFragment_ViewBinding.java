/*
 * Finds each required view in the inflated layout by id, stores it in the fragment's bound fields,
 * and sends clicks on both filter buttons to onViewClicked. unbind reverses all of this, and a
 * binding can be unbound only once. With ButterKnife's required lookups, a missing id or the wrong
 * view class throws, and the message names the field.
 */
package com.tornerel.earthquakewarn.disaster.mvp.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.widget.MultiStateView;

public class NaturalDisasterFragment_ViewBinding implements Unbinder {
  private NaturalDisasterFragment target;

  private View viewBtnSide;

  private View viewBtnNews;

  public NaturalDisasterFragment_ViewBinding(final NaturalDisasterFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.m_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_SwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.m_multiStateView, "field 'mMultiStateView'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.btn_side, "field 'btnSide' and method 'onViewClicked'");
    target.btnSide = Utils.castView(view, R.id.btn_side, "field 'btnSide'", TextView.class);
    // The raw button views are kept here so that unbind can remove their listeners after the
    // fragment's fields are nulled.
    viewBtnSide = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a double tap does not fire two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_news, "field 'btnNews' and method 'onViewClicked'");
    target.btnNews = Utils.castView(view, R.id.btn_news, "field 'btnNews'", TextView.class);
    viewBtnNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llScreen = Utils.findRequiredViewAsType(source, R.id.ll_screen, "field 'llScreen'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NaturalDisasterFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mMultiStateView = null;
    target.btnSide = null;
    target.btnNews = null;
    target.llScreen = null;

    // Removing the listeners drops the anonymous classes' hold on the fragment through their
    // captured target.
    viewBtnSide.setOnClickListener(null);
    viewBtnSide = null;
    viewBtnNews.setOnClickListener(null);
    viewBtnNews = null;
  }
}
