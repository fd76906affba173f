/*
 * Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library): the pull-to-refresh ListView. Its
 * indicators are the ListView's header and footer rows, so item positions count the header (the first item is 1).
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // A plain ListView, unlike the library, which builds its own ListView subclass here.
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected void addIndicators(ListView listView, View header, View footer) {
        listView.addHeaderView(header, null, false);
        listView.addFooterView(footer, null, false);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        View first = listView.getChildAt(0);
        return listView.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= listView.getPaddingTop());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        int lastItem = listView.getCount() - 1 - listView.getFooterViewsCount();
        View last = listView.getChildAt(lastItem - listView.getFirstVisiblePosition());
        return last != null && last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
    }

    @Override
    protected void showEnd() {
        ListView listView = getRefreshableView();
        listView.setSelection(listView.getCount() - 1);
    }
}
