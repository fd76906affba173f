/*
 * Rounds a double half-up to a given number of decimal places.
 */
package com.tornerel.earthquakewarn.util;

import java.math.BigDecimal;

/**
 * 数字工具类
 */
public class IntUtil {

	/**
	 * 四舍五入保留scale位小数
	 */
	public static Double roundDouble(double value, int scale) {
		// valueOf goes through Double.toString, so 2.675 at scale 2 becomes 2.68 rather than
		// rounding the binary value down.
		return BigDecimal.valueOf(value).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
}
