/*
 * Frame layout that shows one of four child views at a time. The error, empty and loading views
 * come from layout attributes and are inflated by the constructor. Every other child added later
 * becomes the content view. Each add and each state change runs updateVisibility, which makes only
 * the view for mViewState VISIBLE and sets the others to GONE.
 */
package com.tornerel.earthquakewarn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tornerel.earthquakewarn.R;

/**
 * 多状态布局：布局中的子View为内容（状态0），msv_errorView、msv_emptyView、msv_loadingView
 * 为错误（1）、空（2）、加载中（3）状态的布局，msv_viewState为初始状态。一次只显示当前状态的View
 */
public class MultiStateView extends FrameLayout {

    /**
     * The values match msv_viewState in XML and the ints passed to setViewState.
     */
    private static final int VIEW_STATE_CONTENT = 0;
    private static final int VIEW_STATE_ERROR = 1;
    private static final int VIEW_STATE_EMPTY = 2;
    private static final int VIEW_STATE_LOADING = 3;

    private View mContentView;
    private View mErrorView;
    private View mEmptyView;
    private View mLoadingView;

    /**
     * The initial state is read from msv_viewState in the constructor; it defaults to content.
     */
    private int mViewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // A resource id of 0 means that state has no view, and its field stays null.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        int loadingLayout = a.getResourceId(R.styleable.MultiStateView_msv_loadingView, 0);
        int errorLayout = a.getResourceId(R.styleable.MultiStateView_msv_errorView, 0);
        int emptyLayout = a.getResourceId(R.styleable.MultiStateView_msv_emptyView, 0);
        mViewState = a.getInt(R.styleable.MultiStateView_msv_viewState, VIEW_STATE_CONTENT);
        a.recycle();

        if (loadingLayout != 0) {
            // Inflating with this parent but without attaching gives the view layout params for a
            // FrameLayout.
            mLoadingView = inflater.inflate(loadingLayout, this, false);
            // super.addView skips the override, so a state view is never taken as content. Index
            // -1 appends it.
            super.addView(mLoadingView, -1, mLoadingView.getLayoutParams());
        }
        if (errorLayout != 0) {
            mErrorView = inflater.inflate(errorLayout, this, false);
            super.addView(mErrorView, -1, mErrorView.getLayoutParams());
        }
        if (emptyLayout != 0) {
            mEmptyView = inflater.inflate(emptyLayout, this, false);
            super.addView(mEmptyView, -1, mEmptyView.getLayoutParams());
        }
        // The state views are hidden or shown before any XML content child arrives.
        updateVisibility();
    }

    /**
     * 布局中的子View作为内容View
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The other addView overloads of ViewGroup end in this one. Any child that is not a state
        // view replaces the content, so with several such children the last one added is the
        // content view.
        if (child != mLoadingView && child != mErrorView && child != mEmptyView) {
            mContentView = child;
        }
        super.addView(child, index, params);
        // The new child is hidden at once if the current state is not content.
        updateVisibility();
    }

    /**
     * 切换状态：0 内容，1 错误，2 空，3 加载中
     */
    public void setViewState(int state) {
        // Repeating the same state does nothing. A state outside 0..3 hides all four views.
        if (state != mViewState) {
            mViewState = state;
            updateVisibility();
        }
    }

    /**
     * 某一状态的View，该状态没有布局时为null
     */
    public View getView(int state) {
        // The ints are the same as in setViewState. Any other value returns null.
        switch (state) {
            case VIEW_STATE_CONTENT:
                return mContentView;
            case VIEW_STATE_ERROR:
                return mErrorView;
            case VIEW_STATE_EMPTY:
                return mEmptyView;
            case VIEW_STATE_LOADING:
                return mLoadingView;
            default:
                return null;
        }
    }

    private void updateVisibility() {
        show(mContentView, VIEW_STATE_CONTENT);
        show(mErrorView, VIEW_STATE_ERROR);
        show(mEmptyView, VIEW_STATE_EMPTY);
        show(mLoadingView, VIEW_STATE_LOADING);
    }

    private void show(View view, int state) {
        if (view != null) {
            // Uses GONE rather than INVISIBLE, so hidden views take no space during layout.
            view.setVisibility(mViewState == state ? View.VISIBLE : View.GONE);
        }
    }
}
