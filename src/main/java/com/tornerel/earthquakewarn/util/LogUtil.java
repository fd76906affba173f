/*
 * Gates Android logging by a static threshold. Each method writes only when level is at or below
 * its own constant, ordered from VERBOS 0 to ERROR 4, so setting WARN lets w and e through, and
 * NOTHING, 5, silences all of them.
 */
package com.tornerel.earthquakewarn.util;

import android.util.Log;

/**
 *	日志输出工具类
 */
public class LogUtil {

	public static final int DEGUB = 1;
	public static final int VERBOS = 0;
	public static final int INFO = 2;
	public static final int WARN = 3;
	public static final int ERROR = 4;
	public static final int NOTHING = 5;
	public static String TAG = "TORNEREL_WARM";
	public static int level = VERBOS;

	public static int getLevel() {
		return level;
	}

	public static void setLevel(int level) {
		LogUtil.level = level;
	}

	/**
	 * The TAG parameter shadows the field: the parameter becomes the Android tag, while the
	 * field's value goes in brackets before the message.
	 */
	public static void v(String TAG, String msg) {
		if (level <= VERBOS)
			Log.v(TAG, "[" + LogUtil.TAG + "] " + msg);
	}

	public static void d(String TAG, String msg) {
		if (level <= DEGUB)
			Log.d(TAG, "[" + LogUtil.TAG + "] " + msg);
	}

	public static void i(String TAG, String msg) {
		if (level <= INFO)
			Log.i(TAG, "[" + LogUtil.TAG + "] " + msg);
	}

	public static void w(String TAG, String msg) {
		if (level <= WARN)
			Log.w(TAG, "[" + LogUtil.TAG + "] " + msg);
	}

	public static void e(String TAG, String msg) {
		if (level <= ERROR)
			Log.e(TAG, "[" + LogUtil.TAG + "] " + msg);
	}


}
