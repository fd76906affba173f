/*
 * Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library): a view that wraps a scrolling view and
 * can be pulled both ways. Pulled down at its top or up at its end further than the indicator's height, on release
 * it shows "正在刷新…" / "正在加载…" and calls the OnRefreshListener2's onPullDownToRefresh / onPullUpToRefresh;
 * onRefreshComplete() hides the indicator again. No new pull starts while one is refreshing.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Unlike the real Android-PullToRefresh, this stub reads no XML attributes such as ptrMode and has
 * no mode setting, so both directions are always enabled (the real view pulls from the start only
 * unless told otherwise). Its indicators show fixed Chinese text with no images or animation.
 * onRefreshComplete hides them at once, where the real view scrolls them back smoothly.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener2<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final int NONE = 0;
    private static final int START = 1;
    private static final int END = 2;

    private final T mRefreshableView;
    private final Indicator mHeader;
    private final Indicator mFooter;
    private final int mIndicatorHeight;
    private final int mTouchSlop;
    private OnRefreshListener2<T> mListener;
    private int mPulling = NONE;
    private int mRefreshing = NONE;
    private float mInitialY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mIndicatorHeight = (int) (48 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new Indicator(context);
        mFooter = new Indicator(context);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addIndicators(mRefreshableView, mHeader, mFooter);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Puts the pull indicators at the start and the end of the wrapped view's content. */
    protected abstract void addIndicators(T refreshableView, View header, View footer);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    /** Brings the end of the content into view, so that the loading indicator shows. */
    protected abstract void showEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    public final void onRefreshComplete() {
        mRefreshing = NONE;
        mHeader.show(0, null);
        mFooter.show(0, null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mPulling = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mInitialY;
                if (mRefreshing == NONE && mPulling == NONE && Math.abs(dy) > mTouchSlop) {
                    if (dy > 0 && isReadyForPullStart()) {
                        mPulling = START;
                    } else if (dy < 0 && isReadyForPullEnd()) {
                        mPulling = END;
                    }
                }
                break;
            default:
                break;
        }
        return mPulling != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mPulling == NONE) {
            return false;
        }
        int distance = (int) (Math.abs(ev.getY() - mInitialY) / 2);
        boolean far = distance >= mIndicatorHeight;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mPulling == START) {
                    mHeader.show(distance, far ? "松开刷新" : "下拉刷新");
                } else {
                    mFooter.show(distance, far ? "松开加载更多" : "上拉加载更多");
                    showEnd();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int pulled = mPulling;
                mPulling = NONE;
                if (!far || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    onRefreshComplete();
                    return true;
                }
                mRefreshing = pulled;
                if (pulled == START) {
                    mHeader.show(mIndicatorHeight, "正在刷新…");
                    if (mListener != null) {
                        mListener.onPullDownToRefresh(this);
                    }
                } else {
                    mFooter.show(mIndicatorHeight, "正在加载…");
                    showEnd();
                    if (mListener != null) {
                        mListener.onPullUpToRefresh(this);
                    }
                }
                return true;
            default:
                return true;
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
