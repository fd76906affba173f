/*
 * Handles push broadcasts from JPush. It logs the incoming action, and when the user opens a
 * notification it starts either a web page named by the push extras or the main screen. Every
 * broadcast it receives, whatever its action, also starts a once-a-minute MQTT watchdog unless one
 * is already running. The watchdog relaunches the MQTT service when it is not alive and reconnects
 * when the connection is down. After repeated failures it broadcasts a reboot request instead.
 */
package com.tornerel.earthquakewarn.base.receive;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.JPushInterface;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.utils.ConfigUtils;
import com.tornerel.earthquakewarn.common.mvp.model.bean.ExtrasBean;
import com.tornerel.earthquakewarn.common.mvp.view.activity.WebActivity;
import com.tornerel.earthquakewarn.mine.mvp.view.activity.MainActivity2;
import com.tornerel.earthquakewarn.mqtt.MqttConnService;
import com.tornerel.earthquakewarn.mqtt.MqttConnectManager;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * 接收推送
 *
 */
public class PushReceiver extends BroadcastReceiver {
    /**
     * Small icon for the notifications built by processCustomMessage.
     */
    private int smallIcon = R.mipmap.ic_launcher;
    /**
     * Counts failed connection checks in a row; it is reset to 0 by the first check that finds the
     * connection up.
     */
    private int connectCount = 0;//mq 状态不对重连次数
    /**
     * Static so that one watchdog is shared by all receiver instances, because the system may
     * create a new receiver object for each broadcast.
     */
    private static Disposable sMqttCheck;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == intent) {
            return;
        }
        Bundle data = intent.getExtras();
        // Extras may be absent, in which case the JSON string stays null instead of throwing.
        String extras = data == null ? null : data.getString(JPushInterface.EXTRA_EXTRA);
        Timber.d("extras：" + extras);
        Timber.d("ACTION_REGISTRATION_ID：" + JPushInterface.getRegistrationID(context));
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            Timber.d("getRegistrationID2:" + extras);
        }
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Timber.i("ACTION_MESSAGE_RECEIVED");
        }
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Timber.i("ACTION_NOTIFICATION_RECEIVED");
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Timber.i("用户点击打开了通知");
            String alterTittle = intent.getExtras().getString(JPushInterface.EXTRA_TITLE);
            ExtrasBean extrasBean = null;
            // Malformed JSON is only logged; extrasBean then stays null and the main screen opens
            // instead.
            try {
                if (!TextUtils.isEmpty(extras)) {
                    Gson gson = new Gson();
                    extrasBean = gson.fromJson(extras, ExtrasBean.class);
                }

            } catch (Exception e) {
                Timber.d(e);
            }
            if (extrasBean != null) {
                Timber.d(new Gson().toJson(extrasBean));
                Timber.d("http://warn.example/earthquake-app/" + extrasBean.getUrl());
                // The page address is the fixed base plus the url from the extras, with isAPP=true
                // appended after an ampersand, so the extras url has to carry its own query string
                // already.
                WebActivity.luanch(context, "天气预警", "http://warn.example/earthquake-app/" + extrasBean.getUrl() + "&isAPP=true");
            } else {
                Intent i = new Intent(context, MainActivity2.class);
                // NEW_TASK is required because a receiver's context is not an activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }

        }
        // Runs for every action, so any push restarts the watchdog if it was disposed or never
        // started.
        checkMqttConnect(context);
    }

    private void processCustomMessage(Context context, Bundle data) {
        if (data == null) return;
        NotificationManager mNotifyMgr = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        String contentText = data.getString(JPushInterface.EXTRA_MESSAGE);
        String contentTitle = data.getString(JPushInterface.EXTRA_TITLE);
        // An empty title or text falls back to a placeholder string; the notification cancels
        // itself when tapped and vibrates by default.
        builder.setAutoCancel(true)
                .setContentText(TextUtils.isEmpty(contentText) ? "没有内容" : contentText)
                .setContentTitle(TextUtils.isEmpty(contentTitle) ? "没有标题" : contentTitle)
                .setSmallIcon(smallIcon).setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        Timber.i("extras " + data.getString(JPushInterface.EXTRA_EXTRA) + "   title " + contentTitle + " content " + contentText);
        // From API 26 a notification needs a channel; the channel id is the package name, which
        // matches setChannelId below.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    context.getPackageName(),
                    "default",
                    NotificationManager.IMPORTANCE_HIGH);
            mNotifyMgr.createNotificationChannel(notificationChannel);
        }
        builder.setChannelId(context.getPackageName());
        Intent i = new Intent(context, MainActivity2.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        // Fixed id 0, so each new message replaces the previous notification instead of stacking.
        mNotifyMgr.notify(0, builder.build());
    }

    private void checkMqttConnect(Context context) {
        // No new timer is scheduled while a live watchdog exists, so repeated broadcasts never
        // start parallel timers.
        if (sMqttCheck != null && !sMqttCheck.isDisposed()) {
            return;
        }
        // First tick after one minute, then one every minute, each handled on the main thread.
        sMqttCheck = Observable.interval(1, 1, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (!ConfigUtils.mqServerHasLive(context)) {
                            Timber.d("mqtt 服务挂了，重启中");
                            MqttConnService.launch(context);
                        } else {
                            MqttConnectManager connectManager = MqttConnectManager.getInstance(context);
                            boolean isConnect = connectManager.checkConnectStatus();
                            if (!isConnect) {
                                // The count rises before the test. Checks 1 to 8 in a row call
                                // start(); from the 9th on, a reboot broadcast is sent each minute
                                // until a check succeeds.
                                connectCount++;
                                if (connectCount < 9) {
                                    connectManager.start();
                                } else {
                                    Intent mRebootIntent = new Intent("com.tornerel.earthquakewarn.mqtt.MqttConnService.reboot");
                                    context.sendBroadcast(mRebootIntent);
                                }
                                Timber.d("mqtt 轮询是否开启 当前状态 未存活 ，重新开启中...mq连接状态 = " + isConnect);

                            } else {
                                connectCount = 0;
                                Timber.d("mqtt 轮询是否开启 当前状态 存活中 mq连接状态 = " + isConnect);
                            }


                        }
                    }
                });
    }
}
