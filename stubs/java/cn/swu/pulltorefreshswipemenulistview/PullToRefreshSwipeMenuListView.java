/*
 * Stand-in for the pull-to-refresh swipe-menu list library (cn.swu.pulltorefreshswipemenulistview): a ListView
 * whose rows, swiped to the left, show the menu the SwipeMenuCreator fills; a tap on a menu button calls the
 * OnMenuItemClickListener with the row's adapter position and the button's index, and closes the menu. Pulled down
 * at its top (when enabled) further than the header's height, on release it calls onRefresh; pulled up at its end,
 * or its footer tapped (when enabled), it calls onLoadMore. stopRefresh / stopLoadMore end them.
 */
package cn.swu.pulltorefreshswipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import cn.swu.pulltorefresh.RefreshTime;
import cn.swu.swipemenulistview.SwipeMenu;
import cn.swu.swipemenulistview.SwipeMenuCreator;

public class PullToRefreshSwipeMenuListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private static final int NONE = 0;
    private static final int SWIPE = 1;
    private static final int PULL_DOWN = 2;
    private static final int PULL_UP = 3;

    private final Indicator mHeader;
    private final Indicator mFooter;
    private final int mIndicatorHeight;
    private final int mTouchSlop;
    private IXListViewListener mListener;
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mMenuItemClickListener;
    private boolean mPullRefreshEnable;
    private boolean mPullLoadEnable;
    private boolean mRefreshing;
    private boolean mLoading;
    private String mRefreshTime;
    private int mMode = NONE;
    private float mDownX, mDownY;
    private SwipeRow mTouchRow;
    private SwipeRow mOpenRow;
    private int mSwipeStart;

    public PullToRefreshSwipeMenuListView(Context context) {
        this(context, null);
    }

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIndicatorHeight = (int) (48 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new Indicator(context);
        mFooter = new Indicator(context);
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addHeaderView(mHeader, null, false);
        addFooterView(mFooter, null, false);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
        if (!enable) {
            stopRefresh();
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        mLoading = false;
        mFooter.show(enable ? mIndicatorHeight : 0, "上拉加载更多");
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        mMenuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mMenuItemClickListener = listener;
    }

    /** Shown under the header's text as the time of the last refresh. */
    public void setRefreshTime(String time) {
        mRefreshTime = time;
    }

    public void stopRefresh() {
        mRefreshing = false;
        mHeader.show(0, null);
    }

    public void stopLoadMore() {
        mLoading = false;
        if (mPullLoadEnable) {
            mFooter.show(mIndicatorHeight, "上拉加载更多");
        }
    }

    private void startRefresh() {
        mRefreshing = true;
        mHeader.show(mIndicatorHeight, headerText("正在刷新…"));
        RefreshTime.setRefreshTime(getContext(), DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()).toString());
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (!mPullLoadEnable || mLoading || mRefreshing) {
            return;
        }
        mLoading = true;
        mFooter.show(mIndicatorHeight, "正在加载…");
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    private CharSequence headerText(String state) {
        return mRefreshTime == null || mRefreshTime.isEmpty() ? state : state + "\n最近更新：" + mRefreshTime;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            down(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mMode == NONE) {
            decide(ev);
        }
        return mMode != NONE || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMode == NONE && decide(ev)) {
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mMode != NONE) {
                    move(ev);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mMode != NONE) {
                    up(ev);
                    mMode = NONE;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void down(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mMode = NONE;
        int position = pointToPosition((int) mDownX, (int) mDownY);
        View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        mTouchRow = row instanceof SwipeRow ? (SwipeRow) row : null;
        if (mOpenRow != null && mOpenRow != mTouchRow) {
            mOpenRow.scrollTo(0, 0);
            mOpenRow = null;
        }
    }

    private boolean decide(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy) && mTouchRow != null && mTouchRow.menuWidth() > 0) {
            mMode = SWIPE;
            mSwipeStart = mTouchRow.getScrollX();
        } else if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx) && !mRefreshing && !mLoading) {
            if (dy > 0 && mPullRefreshEnable && atTop()) {
                mMode = PULL_DOWN;
            } else if (dy < 0 && mPullLoadEnable && atEnd()) {
                mMode = PULL_UP;
            }
        }
        return mMode != NONE;
    }

    private void move(MotionEvent ev) {
        if (mMode == SWIPE) {
            int x = (int) (mSwipeStart - (ev.getX() - mDownX));
            mTouchRow.scrollTo(Math.max(0, Math.min(mTouchRow.menuWidth(), x)), 0);
        } else if (mMode == PULL_DOWN) {
            int distance = (int) Math.max(0, (ev.getY() - mDownY) / 2);
            mHeader.show(distance, headerText(distance >= mIndicatorHeight ? "松开刷新" : "下拉刷新"));
            setSelection(0);
        } else {
            boolean far = (mDownY - ev.getY()) / 2 >= mIndicatorHeight;
            mFooter.show(mIndicatorHeight, far ? "松开加载更多" : "上拉加载更多");
        }
    }

    private void up(MotionEvent ev) {
        boolean cancelled = ev.getActionMasked() == MotionEvent.ACTION_CANCEL;
        if (mMode == SWIPE) {
            boolean open = !cancelled && mTouchRow.getScrollX() > mTouchRow.menuWidth() / 2;
            mTouchRow.scrollTo(open ? mTouchRow.menuWidth() : 0, 0);
            mOpenRow = open ? mTouchRow : null;
        } else if (mMode == PULL_DOWN) {
            if (!cancelled && (ev.getY() - mDownY) / 2 >= mIndicatorHeight) {
                startRefresh();
            } else {
                stopRefresh();
            }
        } else if (!cancelled && (mDownY - ev.getY()) / 2 >= mIndicatorHeight) {
            startLoadMore();
        } else {
            stopLoadMore();
        }
    }

    private boolean atTop() {
        View first = getChildAt(0);
        return getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= getPaddingTop());
    }

    private boolean atEnd() {
        View last = getChildAt(getChildCount() - 1);
        return getLastVisiblePosition() == getCount() - 1
                && (last == null || last.getBottom() <= getHeight() - getPaddingBottom());
    }

    /** A row: the adapter's view across the list's width, and its menu to the right, shown by scrolling. */
    private final class SwipeRow extends ViewGroup {

        final SwipeMenu menu = new SwipeMenu();
        final LinearLayout menuView;
        View content;
        int position;

        SwipeRow(Context context) {
            super(context);
            if (mMenuCreator != null) {
                mMenuCreator.create(menu);
            }
            menuView = menu.createView(context, new SwipeMenu.OnItemTapListener() {
                @Override
                public void onItemTap(SwipeMenu tapped, int index) {
                    if (mMenuItemClickListener != null) {
                        mMenuItemClickListener.onMenuItemClick(position, tapped, index);
                    }
                    scrollTo(0, 0);
                    if (mOpenRow == SwipeRow.this) {
                        mOpenRow = null;
                    }
                }
            });
            addView(menuView);
        }

        void setContent(View view) {
            if (view != content) {
                if (content != null) {
                    removeView(content);
                }
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                content = view;
                addView(view, 0);
            }
        }

        int menuWidth() {
            return menuView.getMeasuredWidth();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            LayoutParams lp = content.getLayoutParams();
            int contentHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, lp == null ? LayoutParams.WRAP_CONTENT : lp.height);
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), contentHeightSpec);
            int height = content.getMeasuredHeight();
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            content.layout(0, 0, r - l, b - t);
            menuView.layout(r - l, 0, r - l + menuView.getMeasuredWidth(), b - t);
        }
    }

    /** Hands the app's adapter on, each of its views put in a SwipeRow. */
    private final class MenuAdapter implements WrapperListAdapter {

        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeRow row = convertView instanceof SwipeRow ? (SwipeRow) convertView : new SwipeRow(getContext());
            if (row != mOpenRow) {
                row.scrollTo(0, 0);
            }
            row.position = position;
            row.setContent(mAdapter.getView(position, row.content, row));
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }

    /** A line of text whose height is set by the pull (0: hidden). */
    private static final class Indicator extends TextView {

        private int mHeight;

        Indicator(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
        }

        void show(int height, CharSequence text) {
            mHeight = height;
            setText(text);
            requestLayout();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(getMeasuredWidth(), mHeight);
        }
    }
}
