/*
 * Supplies the app's own footer layout to the list library's load-more feature. It names the three
 * child views that show loading, failure and no-more-data.
 */
package com.tornerel.earthquakewarn.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.tornerel.earthquakewarn.R;

/**
 * 列表底部的加载更多：加载中、加载失败、没有更多
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        // The layout must contain all three ids returned below.
        return R.layout.a_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.a_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.a_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.a_load_more_end;
    }
}
