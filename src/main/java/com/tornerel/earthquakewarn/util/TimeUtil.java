/*
 * Formats and parses dates with the given pattern under the China locale. Each call makes its own
 * SimpleDateFormat, because those objects are not safe to share across threads.
 */
package com.tornerel.earthquakewarn.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类
 */
public class TimeUtil {

	public static String formatDate(String pattern, Date date) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/**
	 * 按pattern解析，格式不符时返回null
	 */
	public static Date formatDate(String pattern, String text) {
		try {
			// Parsing starts at the beginning of the text and may stop before its end, so extra
			// text after a full match is ignored.
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}
}
