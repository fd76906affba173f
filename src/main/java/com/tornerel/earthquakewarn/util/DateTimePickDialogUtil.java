/*
 * Builds and shows a dialog with a date picker stacked above a 24-hour time picker. It starts from
 * a "yyyy年MM月dd日 HH:mm" text and reports the choice back in that same format. The listener gets
 * the formatted text on "设置" or a call on "取消".
 */
package com.tornerel.earthquakewarn.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间选择对话框，时间格式 "yyyy年MM月dd日 HH:mm"
 */
public class DateTimePickDialogUtil {

	/**
	 * The same pattern is used to parse the start value and format the result, so a picked value
	 * can be passed back in as the next start value.
	 */
	private static final String PATTERN = "yyyy年MM月dd日 HH:mm";

	private final Activity activity;
	private final String initDateTime;

	public interface OnDatePickListener {
		void onPickComplete(String date);

		void onPickCancel();
	}

	public DateTimePickDialogUtil(Activity activity, String initDateTime) {
		this.activity = activity;
		this.initDateTime = initDateTime;
	}

	/**
	 * 显示对话框，初始为构造时给的时间（格式不符时为现在）
	 */
	public AlertDialog dateTimePicKDialog(final OnDatePickListener listener) {
		Calendar calendar = Calendar.getInstance();
		// A start value that is null-free but does not match the pattern gives null here, and the
		// pickers start at the current time.
		Date init = TimeUtil.formatDate(PATTERN, initDateTime);
		if (init != null) {
			calendar.setTime(init);
		}
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		final DatePicker datePicker = new DatePicker(activity);
		// Calendar months are zero-based, as DatePicker expects, so the value passes straight
		// through.
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), null);
		final TimePicker timePicker = new TimePicker(activity);
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
		layout.addView(datePicker);
		layout.addView(timePicker);
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle(initDateTime)
				.setView(layout)
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Calendar picked = Calendar.getInstance();
						// Seconds are set to 0; the milliseconds are left at their current value
						// but do not appear in the formatted text.
						picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
								timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
						listener.onPickComplete(TimeUtil.formatDate(PATTERN, picked.getTime()));
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Closing with back or an outside touch calls neither listener method;
						// only the two buttons do.
						listener.onPickCancel();
					}
				}).show();
		return dialog;
	}
}
