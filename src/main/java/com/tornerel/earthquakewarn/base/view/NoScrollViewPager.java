/*
 * A ViewPager that can turn off swiping in two ways: with a boolean flag, or with a CanScroll
 * callback that decides per event. If a callback is set, it takes precedence in all three touch
 * hooks: a true answer passes the event to the superclass, and a false answer consumes the event
 * by returning true. Without a callback, the noScroll flag makes intercepting and touch handling
 * return false, so the pager neither takes nor handles drags, while dispatch still reaches the
 * superclass and its children. An exception in any hook is printed and the event is reported as
 * unhandled.
 */
package com.tornerel.earthquakewarn.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ExceptionViewPagerFixed {
    /**
     * Read only while no CanScroll callback is set; a set callback overrides this flag.
     */
    private boolean noScroll = false;

    private CanScroll canScroll;


    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            if (canScroll != null) {
                // A false answer returns true without calling the superclass, so neither the pager
                // nor its children see this event.
                if (canScroll.dispatchTouchEvent(ev)) {
                    return super.dispatchTouchEvent(ev);
                } else {
                    return true;
                }
            }
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            if (canScroll != null) {
                if (canScroll.onTouchEvent(ev)) {
                    return super.onTouchEvent(ev);
                } else {
                    return true;
                }
            } else {
                // Returning false leaves the gesture unhandled here, so the page does not move.
                if (noScroll) {
                    return false;
                } else {
                    return super.onTouchEvent(ev);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            if (canScroll != null) {
                if (canScroll.onInterceptTouchEvent(ev)) {
                    return super.onInterceptTouchEvent(ev);
                } else {
                    return true;
                }
            } else {
                // Not intercepting lets the children keep the whole gesture.
                if (noScroll) {
                    return false;
                } else {
                    return super.onInterceptTouchEvent(ev);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    public void setCanScroll(CanScroll canScroll) {
        this.canScroll = canScroll;
    }

    public interface CanScroll {
        boolean dispatchTouchEvent(MotionEvent ev);

        boolean onTouchEvent(MotionEvent ev);

        boolean onInterceptTouchEvent(MotionEvent ev);
    }
}
