/*
 * Converts between Date, epoch milliseconds and text through SimpleDateFormat, using the default
 * pattern whenever the pattern is null or empty. Parse failures become null or 0 instead of
 * exceptions.
 */
package com.tornerel.earthquakewarn.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import timber.log.Timber;

/**
 * 日期工具类，格式为空时使用默认格式 yyyy-MM-dd HH:mm:ss
 */
public class DateUtil {
    /**
     * 默认格式
     */
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * A new formatter is made on every call because SimpleDateFormat keeps internal state and is
     * not thread-safe. It uses the default locale and time zone.
     */
    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern == null || pattern.isEmpty() ? DEFAULT_FORMAT : pattern);
    }

    /**
     * 日期转字符串
     */
    public static String dateFormat(String pattern, Date date) {
        if (date == null) {
            return "";
        }
        return format(pattern).format(date);
    }

    /**
     * 字符串转日期，解析失败返回null
     */
    public static Date dateFormat(String pattern, String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return format(pattern).parse(text);
        } catch (ParseException e) {
            Timber.e(e);
            return null;
        }
    }

    /**
     * 毫秒转字符串
     */
    public static String longToStr(long time, String pattern) {
        return dateFormat(pattern, new Date(time));
    }

    /**
     * 毫秒转日期
     */
    public static Date longToDate(long time) {
        return new Date(time);
    }

    /**
     * 默认格式的字符串转毫秒，解析失败返回0
     */
    public static long getStringToLong(String text) {
        // Passing "" selects DEFAULT_FORMAT, so the text must follow yyyy-MM-dd HH:mm:ss.
        Date date = dateFormat("", text);
        return date == null ? 0 : date.getTime();
    }
}
