/*
 * String checks. isEmpty and isUrl are pure tests; the username and password checks also show a
 * toast when they fail.
 */
package com.tornerel.earthquakewarn.util;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.config.AppContext;

/**
 * 字符串工具类
 */
public class StringUtil {

	/**
	 * 判断字符串是否为空（null、空串或只有空白）
	 */
	public static boolean isEmpty(String str) {
		// Whitespace-only text counts as empty, so "  " returns true.
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 是否为http或https地址
	 */
	public static boolean isUrl(String str) {
		return str != null && (str.startsWith("http://") || str.startsWith("https://"));
	}

	/**
	 * 用户名须为11位手机号，否则提示
	 */
	public static boolean isUsernameValid(String username) {
		// matches needs the whole string to be 11 digits that start with 1. Spaces or a "+86"
		// prefix fail.
		if (username != null && username.matches("1\\d{10}")) {
			return true;
		}
		ToastUtil.showToastShort(AppContext.getInstance(), R.string.please_input_legal_phone);
		return false;
	}

	/**
	 * 密码至少6位，否则提示
	 */
	public static boolean isPasswordValid(String password) {
		// Only the length is checked; six spaces pass.
		if (password != null && password.length() >= 6) {
			return true;
		}
		ToastUtil.showToastShort(AppContext.getInstance(), R.string.please_input_correct_password);
		return false;
	}
}
