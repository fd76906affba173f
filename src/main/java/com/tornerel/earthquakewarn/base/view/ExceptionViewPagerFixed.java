/*
 * Wraps ViewPager touch handling so that an IllegalArgumentException thrown by the superclass is
 * printed and swallowed instead of crashing the app.
 */
package com.tornerel.earthquakewarn.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 捕获触摸事件中ViewPager抛出的IllegalArgumentException（多点触控时的 pointerIndex out of range），
 * 该事件按未处理返回
 */
public class ExceptionViewPagerFixed extends ViewPager {

    public ExceptionViewPagerFixed(Context context) {
        super(context);
    }

    public ExceptionViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // Returning false reports the event as unhandled, so it can go on to other views.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // Returning false here means the pager does not take the gesture away from its
            // children.
            return false;
        }
    }
}
