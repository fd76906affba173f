/*
 * Posts notifications through one shared NotificationCompat.Builder, so any setting made by one
 * call, such as the default sound, vibration and lights from notifyNormal, is still on the builder
 * when notifyPush builds. notifyNormal shows tappable alerts, and notifyPush turns a service into
 * a foreground service.
 */
package com.tornerel.earthquakewarn.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.ui.activity.MainActivity;

public class Notifier {
	private Context mContext;
	private NotificationManager notificationManager;
	private NotificationCompat.Builder builder;
	private Integer code = 0;
	private NotificationCompat.InboxStyle inboxStyle;

	public Notifier(Context context) {
		mContext = context;
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		builder = new NotificationCompat.Builder(context);
	}

	public void notifyNormal(Intent notifyIntent, String titleValue,
			String messValue) {
		// The counter, which is 1 on the first call, serves as both the request code and the
		// notification id, so each alert gets its own slot instead of replacing the last one.
		// FLAG_CANCEL_CURRENT drops any older PendingIntent with that code.
		code++;
		PendingIntent intent = PendingIntent.getActivity(mContext, code,
				notifyIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		builder.setContentIntent(intent);
		builder.setContentTitle(titleValue);
		builder.setContentText(messValue);
		builder.setTicker(messValue);
		// 通知时信息行构建
		builder.setSmallIcon(R.drawable.icon_deew);
		// 使用默认的声音、震动和灯光提示
		builder.setDefaults(Notification.DEFAULT_ALL);
		Notification note = builder.build();
		note.when = System.currentTimeMillis();
		note.flags |= Notification.FLAG_AUTO_CANCEL;
		notificationManager.notify(code, note);
	}

	public void notifyPush(Service service,String mess) {


		// Reuses the current counter without incrementing it, and passes flags 0, so a matching
		// existing PendingIntent is reused. The fixed id 0x111 is given to startForeground.
		PendingIntent contentIntent = PendingIntent.getActivity(mContext, code,
				new Intent(service, MainActivity.class), 0);
		builder.setContentIntent(contentIntent);
		builder.setContentTitle("地震预警");
		builder.setContentText(mess);
		builder.setTicker(mess);
		builder.setSmallIcon(R.drawable.icon_deew);
		Notification note = builder.build();
		note.when = System.currentTimeMillis();
		note.flags |= Notification.FLAG_AUTO_CANCEL;
		service.startForeground(0x111, note);
	}

}
