/*
 * A pager whose finger swiping can be switched off, while setCurrentItem still changes pages from
 * code.
 */
package com.tornerel.earthquakewarn.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭手势滑动的ViewPager，关闭后只能由代码切换页
 */
public class MainViewPager extends ViewPager {

	/**
	 * Swiping is allowed by default.
	 */
	private boolean slipping = true;

	public MainViewPager(Context context) {
		super(context);
	}

	public MainViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置是否可以滑动
	 */
	public void setSlipping(boolean slipping) {
		this.slipping = slipping;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When disabled, returning false without calling super means the pager never takes touches
		// from its pages, so the pages still receive them.
		return slipping && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// When disabled, the pager does not consume touches that reach it directly either.
		return slipping && super.onTouchEvent(ev);
	}
}
