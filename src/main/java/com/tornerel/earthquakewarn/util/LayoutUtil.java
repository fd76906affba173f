/*
 * Converts dp to pixels at the screen density, rounding to the nearest pixel; for example 3 dp at
 * density 1.5 is 4.5 + 0.5 = 5 px.
 */
package com.tornerel.earthquakewarn.util;

import android.content.Context;

/**
 * 布局工具类
 */
public class LayoutUtil {

	public static int dp2px(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
