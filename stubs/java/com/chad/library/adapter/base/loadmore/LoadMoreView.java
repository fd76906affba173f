/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): the load-more footer. A subclass names
 * its layout and the three views in it that show "loading", "failed" and "no more"; BaseQuickAdapter sets the
 * status and this class shows the matching view.
 */
package com.chad.library.adapter.base.loadmore;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    /** Waiting for the footer to come into view; binding it asks for the next page. */
    public static final int STATUS_DEFAULT = 1;
    /** A page is being loaded. */
    public static final int STATUS_LOADING = 2;
    /** The page failed to load; tapping the footer asks for it again. */
    public static final int STATUS_FAIL = 3;
    /** The last page is in. */
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    /** Shows the view that matches the status and hides the other two. */
    public void convert(BaseViewHolder holder) {
        show(holder, getLoadingViewId(), mLoadMoreStatus == STATUS_LOADING);
        show(holder, getLoadFailViewId(), mLoadMoreStatus == STATUS_FAIL);
        show(holder, getLoadEndViewId(), mLoadMoreStatus == STATUS_END);
    }

    /** True when the subclass has no "no more" view: the footer then goes away at the end. */
    public boolean isLoadEndGone() {
        return getLoadEndViewId() == 0;
    }

    private static void show(BaseViewHolder holder, int viewId, boolean visible) {
        if (viewId == 0) {
            return;
        }
        View view = holder.getView(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** The footer's layout. */
    public abstract int getLayoutId();

    /** The view shown while a page loads. */
    protected abstract int getLoadingViewId();

    /** The view shown when a page failed to load. */
    protected abstract int getLoadFailViewId();

    /** The view shown when there is nothing more to load (0: none, the footer goes away). */
    protected abstract int getLoadEndViewId();
}
