/*
 * Watches the SMS store and, on each change, reads the newest inbox message. It fills the field
 * with the first stand-alone run of 4 to 6 digits. The observer must be registered on a content
 * URI to be called.
 */
package com.tornerel.earthquakewarn.util;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 监听短信：收到新短信时取其中的验证码（4到6位数字）填入输入框
 */
public class SmsContent extends ContentObserver {

	private final Activity activity;
	private final EditText editText;

	public SmsContent(Activity activity, Handler handler, EditText editText) {
		super(handler);
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		Cursor cursor = null;
		try {
			// Sorting by date descending makes the first row the newest message; only that row is
			// read.
			cursor = activity.getContentResolver().query(Uri.parse("content://sms/inbox"),
					new String[] { "body" }, null, null, "date desc");
			if (cursor != null && cursor.moveToFirst()) {
				// The lookarounds reject digits inside longer numbers. "code 123456" gives 123456,
				// while "1234567" gives no match.
				Matcher matcher = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)").matcher(cursor.getString(0));
				if (matcher.find()) {
					editText.setText(matcher.group());
				}
			}
		} catch (SecurityException e) {
			// 没有读短信权限时由用户手动输入
		} finally {
			// The cursor is closed even when the query or the match fails.
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
