/*
 * Schedules and cancels a wall-clock alarm that opens the rehearsal warning screen. Both methods
 * build a PendingIntent with the same request code, so cancelling finds the alarm that was set.
 */
package com.tornerel.earthquakewarn.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.tornerel.earthquakewarn.ui.activity.EarthquakeSourceActivity;

/**
 * 定时演练：到时由AlarmManager打开演练的预警界面
 */
public class AlarmServiceUtil {

	/**
	 * Shared by set and cancel; PendingIntents match only when the request code is equal.
	 */
	private static final int REQUEST_REHEARSE = 0x5e;

	/**
	 * 在triggerAtMillis时打开intent（EarthquakeSourceActivity），替换已定的演练
	 */
	public static void invokeTimerRehearseActivity(Context context, Intent intent, long triggerAtMillis) {
		// An activity started by the system from an alarm has no calling task, so it needs a new
		// task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// UPDATE_CURRENT reuses a matching PendingIntent and replaces its extras with the ones in
		// this intent.
		PendingIntent pi = PendingIntent.getActivity(context, REQUEST_REHEARSE, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Setting an alarm with an equal PendingIntent replaces the earlier one. RTC_WAKEUP uses
		// wall-clock millis and wakes the device.
		am.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pi);
	}

	/**
	 * 取消已定的演练
	 */
	public static void cancleAlarmManager(Context context) {
		// PendingIntent matching ignores extras and added flags. This plain intent therefore
		// matches the one that was set if that intent names the same activity with no other action
		// or data.
		Intent intent = new Intent(context, EarthquakeSourceActivity.class);
		PendingIntent pi = PendingIntent.getActivity(context, REQUEST_REHEARSE, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(pi);
	}
}
