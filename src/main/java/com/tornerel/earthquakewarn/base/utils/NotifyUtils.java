/*
 * Posts and cancels the app's notifications on one channel. All notifyNomal calls share a single
 * builder, so each call overwrites the title, text and intent before building. NotifyID supplies
 * the notification id, so posting the same kind again replaces the earlier notification.
 */
package com.tornerel.earthquakewarn.base.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.tornerel.earthquakewarn.R;

public class NotifyUtils {
    private Context mContext;
    private NotificationManager mManager;
    private NotificationCompat.Builder mBuilder;

    /**
     * Vibration timing in milliseconds: wait 0, vibrate 500, pause 1000, vibrate 1000.
     */
    private long[] mPattern = {0, 500, 1000, 1000};
    private String mChannelId = "earthquake";
    private String mChannelName = "地震预警";

    /**
     * Ids 1 to 3 keep warning, bulletin and weather notifications apart, so each kind can be
     * replaced or cancelled on its own.
     */
    public enum NotifyID {

        WARN(1), BULLETIN(2), WEATHER(3);
        NotifyID(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int id;

    }

    public NotifyUtils(Context context) {
        this.mContext = context;
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(context, mChannelId);
    }

    public void notifyNomal(NotifyID id, String title, String contentText, PendingIntent pendingIntent) {
        mBuilder.setContentTitle(title)
                .setContentText(contentText)
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(4);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later the channel is created on every call. Once a channel exists,
            // the system keeps its importance, vibration and lights, so changes here only affect
            // devices where the channel does not exist yet.
            NotificationChannel channel = new NotificationChannel(mChannelId, mChannelName, NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);
            channel.enableLights(true);
            channel.setVibrationPattern(mPattern);
            mManager.createNotificationChannel(channel);
            mBuilder.setChannelId(mChannelId);
        } else {
            // Older versions take the vibration from the builder because they have no channels.
            mBuilder.setChannelId(mChannelId).setVibrate(mPattern);
        }

        mManager.notify(id.getId(), mBuilder.build());
    }

    public void cancelNotify(NotifyID id) {
        mManager.cancel(id.getId());
    }

}
