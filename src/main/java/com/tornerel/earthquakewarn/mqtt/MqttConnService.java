/*
 * Keeps an MQTT connection alive from a sticky service. Each start command moves the service to
 * the foreground on Android 8.0 and later. It then connects on a new thread if the network is up
 * and no live connection exists, and starts a once-per-minute poller that restarts a dead
 * connection. After nine dead checks in a row, the poller broadcasts the reboot action and shuts
 * the service down; onDestroy sends the same broadcast. One static MqttConnectManager is shared by
 * the poller, the connect thread, closeConnect and the topic-change event handler.
 */
package com.tornerel.earthquakewarn.mqtt;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.tornerel.earthquakewarn.base.utils.ConfigUtils;
import com.jess.arms.base.BaseService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.simple.eventbus.Subscriber;

import timber.log.Timber;

public class MqttConnService extends BaseService {

    public static final String ACTION_REBOOT_MQTT_SERVICE = "com.tornerel.earthquakewarn.mqtt.MqttConnService.reboot";

    private static final String TAG = MqttConnService.class.getSimpleName();
    public String tag = "MqttConnService";
    public static String ACTION = "com.tornerel.earthquakewarn.mqtt.MqttConnService";

    /**
     * On Android 8.0 and later, startForegroundService requires the service to call
     * startForeground soon after it starts. Both onCreate and onStartCommand do this through
     * forceForeground.
     */
    public static void launch(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(new Intent(context, MqttConnService.class));
        } else {
            context.startService(new Intent(context, MqttConnService.class));
        }
    }

    @Override
    public void onCreate() {
        forceForeground();
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        forceForeground();
        // context must be set before the connect and poll steps, because both pass it to
        // MqttConnectManager.getInstance.
        context = getApplicationContext();
        startMqttConnect();
        checkMqttConnect();
        return START_STICKY;
    }

    /**
     * Static, so it outlives any single service instance. closeConnect sets it to null, so the
     * next start goes through startThreadCreateConnect again.
     */
    private static MqttConnectManager mqttConnectManager;
    private Context context;
    /**
     * Counts consecutive dead checks; any live check resets it to 0.
     */
    private int connectCount = 0;
    private Disposable checkDisposable;

    /**
     * 轮询检测长连接状态的
     */
    private void checkMqttConnect() {
        // The first check runs after 5 minutes, then one runs every minute. Only one poller
        // runs at a time; later start commands keep the running one.
        if (checkDisposable != null && !checkDisposable.isDisposed()) {
            return;
        }
        // Ticks are handled on the main thread, where the status check and restart run.
        // doOnSubscribe also hands the subscription to addDispose, besides keeping it in
        // checkDisposable.
        checkDisposable = Observable.interval(5, 1, TimeUnit.MINUTES).doOnSubscribe(disposable -> {
            addDispose(disposable);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // This updates the static field, so a restart from here is seen elsewhere.
                        mqttConnectManager = MqttConnectManager.getInstance(context);
                        boolean status = mqttConnectManager.checkConnectStatus();
                        if (!status) { //状态为非存活
                            connectCount++;

                            // Example: dead checks 1 to 8 each call start again. The 9th
                            // consecutive dead check sends the reboot broadcast and closes the
                            // service instead.
                            if (connectCount < 9) {
                                mqttConnectManager.start();
                            } else {
                                Intent intent = new Intent(ACTION_REBOOT_MQTT_SERVICE);
                                sendBroadcast(intent);
                                closeConnect();
                            }

                            Timber.d("mqtt 轮询是否开启 当前状态 未存活 ，重新开启中...mq连接状态 = " + status);
                        } else {
                            connectCount = 0;
                            Timber.d("mqtt 轮询是否开启 当前状态 存活中 mq连接状态 = " + status);
                        }

                    }
                });
    }


    @Override
    public void onDestroy() {
        Timber.d("onDestroy");
        Intent intent = new Intent(ACTION_REBOOT_MQTT_SERVICE);
        // The reboot broadcast goes out on every destroy, including the one that follows the
        // stopSelf in closeConnect.
        sendBroadcast(intent);
        super.onDestroy();
        closeConnect();
    }


    /**
     * 开启连接
     */
    private void startMqttConnect() {
        try {
            // When offline nothing is started here; the poller later calls start without any
            // network check.
            if (ConfigUtils.isNetworkConnected(context)) {
                // A connection is started when no manager exists yet or the existing one reports
                // that it is not connected.
                if (mqttConnectManager == null || !mqttConnectManager.checkConnectStatus()) {
                    //未建立连接
                    startThreadCreateConnect();
                } else {
                    Timber.tag(TAG).i("MQTT连接状态正常...");
                }
            }

        } catch (Exception e) {
            e.getMessage();
        }

    }


    /**
     * Numbers the connect threads' names from 1, so each name is distinct.
     */
    private final AtomicInteger mCount = new AtomicInteger(1);

    private void startThreadCreateConnect() {
        // Connecting runs on its own thread instead of the main thread that delivers
        // onStartCommand.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mqttConnectManager = MqttConnectManager.getInstance(context);
                mqttConnectManager.start();
            }
        }, "longConnectThread" + mCount.getAndIncrement()).start();  //创建连接线程
    }


    /**
     * 关闭连接
     */
    private void closeConnect() {
        // Closes the connection, clears the shared static field and stops the service. Callers
        // need no null check of their own.
        if (mqttConnectManager != null) {
            mqttConnectManager.closeConnect();
        }
        mqttConnectManager = null;
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void init() {

    }

    /**
     * Handles events tagged mqtt_change_topick by passing the bean's type and topics to the
     * manager. The event is ignored while no manager exists or when the bean is null.
     */
    @Subscriber(tag = "mqtt_change_topick")
    public void changeTopic(TopicBean topicBean) {
        if (mqttConnectManager != null && topicBean != null) {
            mqttConnectManager.changeTopic(topicBean.getType(), topicBean.getTopics());
        }
    }

    public void forceForeground() {
        isAndStartForeground();
    }

    private void isAndStartForeground() {
        // Below Android 8.0 the service is never put in the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //8.0 及以上以前台服务运行
            String CHANNEL_ID = "my_channel_01";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "EarthQuakeWarn", NotificationManager.IMPORTANCE_NONE);
            channel.setSound(null, null);
            channel.setVibrationPattern(null);
            // Creating a channel again with the same id does not add a second channel, so repeated
            // calls from onCreate and onStartCommand are harmless.
            getManager().createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                    .setContentTitle("")
                    .setVibrate(null)
                    .setSound(null)
                    .setContentText("").build();
            startForeground(10000, notification);
        }

    }

    private NotificationManager manager;

    /**
     * Looks up the NotificationManager once and caches it in the field.
     */
    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        return manager;
    }


    public static final int CANCE_NOTICE_ID = 99;
    public static final String CANCEL_CHANNEL_ID = " " + "com.tornerel.earthquakewarn.notification.channel.cacnel_channel_id";


}
