/*
 * A process-wide singleton that keeps one Paho MQTT client connected, subscribes it to topics
 * stored in Setting, and publishes acknowledgements for received warnings. getInstance must be
 * called first; it captures the Context, starts a background HandlerThread, and fixes the client
 * id and file persistence. start() checks state and picks the broker URL, then connect() runs on
 * that thread, rebuilding the client and re-calling start() after failures, up to three in a row.
 * changeTopic and closeConnect also post to the same thread, so connects, topic changes and
 * disconnects run one after another, while the topic lists kept in Setting follow what has been
 * subscribed.
 */
package com.tornerel.earthquakewarn.mqtt;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.tornerel.earthquakewarn.base.utils.ConfigUtils;
import com.tornerel.earthquakewarn.base.utils.DateUtil;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.bean.Earlywarning;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence;
import org.json.JSONObject;

import timber.log.Timber;

public class MqttConnectManager {

    private static final String DEVICE_ID_FORMAT = "%s";

    /**
     * MQTT quality-of-service levels; connect subscribes the warning and bulletin topics at QOS_0,
     * and publish uses 0 as well.
     */
    public final static int MQTT_QOS_0 = 0;
    public final static int MQTT_QOS_1 = 1;
    public final static int MQTT_QOS_2 = 2;

    private static MqttConnectManager mqttConnectManager;
    private static final String MQTT_THREAD_NAME = "MqttService";
    /**
     * Handler on the "MqttService" thread; network work is posted here so it runs serially, off
     * the caller's thread.
     */
    private static Handler mConnHandler;
    /**
     * File persistence rooted at the app cache directory, shared by every client that connect
     * builds.
     */
    private static MqttDefaultFilePersistence mDataStore;
    private MqttClient mClient;
    private MqttConnectOptions connectOps;
    /**
     * Context from the first getInstance call; contexts passed on later calls are ignored.
     */
    private static Context mContext;
    private static String mDeviceId;
    /**
     * Set in start before connect is queued, and cleared in connect's finally or in closeConnect's
     * posted task; it stops overlapping start calls from queuing a second connect.
     */
    private boolean isConnecting = false;
    /**
     * Consecutive failed attempts; at 3 the automatic retries in connect stop, and the next
     * start() resets it and switches URL.
     */
    private Integer tryConnectTimes = 0;
    /**
     * Current broker URL, loaded lazily from Setting and then swapped between the main and backup
     * servers.
     */
    private String mUrl;

    /**
     * Synchronized so only one instance and one HandlerThread are ever created; every static field
     * is set just on that first call.
     */
    public synchronized static MqttConnectManager getInstance(Context context) {
        if (mqttConnectManager == null) {
            mContext = context;
            mqttConnectManager = new MqttConnectManager();
            HandlerThread handlerThread = new HandlerThread(MQTT_THREAD_NAME);
            handlerThread.start();
            mConnHandler = new Handler(handlerThread.getLooper());
            String deviceId = ConfigUtils.getDeviceId(mContext);
            Timber.d("ANDROID_ID"+deviceId);
            mDeviceId = String.format(DEVICE_ID_FORMAT, deviceId);
            mDataStore = new MqttDefaultFilePersistence(context.getCacheDir().getAbsolutePath());
        }
        return mqttConnectManager;
    }

    /**
     * 判断mqtt client是否在线
     *
     * @return true在线
     */
    public boolean checkConnectStatus() {
        // Returns false for a null client and for any exception thrown by isConnected.
        boolean connectStatus = false;
        try {
            connectStatus = mClient != null && mClient.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return connectStatus;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * 开始监听
     */
    public synchronized void start() {

        // A connect is already queued or running, so a second one is not posted.
        if (isConnecting) {
            Timber.e("尝试启动推送服务，但推送服务已经启动");
            return;
        }

        // Returns before isConnecting is set and without touching the failure counter, so nothing
        // is queued and a later start() is needed once the network is back.
        if (!ConfigUtils.isNetworkConnected(mContext)) {
            Timber.e("检测到网络未打开，无法正常启动长连接，直接return...");
            return;
        }

        if (checkConnectStatus()) return;
        isConnecting = true;

        // The URL is read from Setting only while unset; after that only the swap below changes
        // it.
        if (TextUtils.isEmpty(mUrl)){
            mUrl = Setting.getMqttServer(mContext);
            Timber.i("推送服务器URL："+mUrl);
        }

        // Example: three failed attempts leave tryConnectTimes at 3, and connect stops retrying;
        // the next start() resets the count and toggles the URL, moving to the backup if it equals
        // the main server and back to the main server otherwise.
        if(tryConnectTimes==3) {
            tryConnectTimes = 0;
            if (mUrl.equals(Setting.getMqttServer(mContext))){
                mUrl = Setting.getMqttServerBak(mContext);
                Timber.i("切换至备用推送服务器URL："+mUrl);
            }else {
                mUrl = Setting.getMqttServer(mContext);
                Timber.i("切换至主推送服务器URL："+mUrl);
            }
        }

        connect();
    }

    /**
     * Only the posting is synchronized; the Runnable itself runs later on the handler thread.
     */
    private synchronized void connect() {
        mConnHandler.post(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                Timber.i("连接推送服务器 设备id：" + mDeviceId + " with URL: " + mUrl+" times:"+String.valueOf(tryConnectTimes));
                try {
                    Timber.d("deviceId"+mDeviceId);
                    // The previous client is closed before a new one is built with the same client
                    // id and persistence store.
                    if (mClient != null) {
                        try {
                            mClient.close();
                        } catch (Exception closeEx) {
                            closeEx.printStackTrace();
                        }
                    }
                    mClient = new MqttClient(mUrl, mDeviceId, mDataStore);
                    connectOps = new MqttConnectOptions();
                    // 是否设置为清空session,设置为false表示服务器会保留客户端的连接记录，设置为true表示每次连接到服务器都以新的身份连接]
                    connectOps.setCleanSession(true);
                    // No credentials; connection timeout is 10 seconds and keep-alive 20 seconds,
                    // both in seconds per Paho's options.
                    connectOps.setUserName(null);
                    connectOps.setPassword(null);
                    connectOps.setConnectionTimeout(10);
                    connectOps.setKeepAliveInterval(20);
                    // The callback is set before connecting so that messages on the topics
                    // subscribed next reach MyMqttCallback.
                    mClient.setCallback(new MyMqttCallback(mContext));
                    mClient.connect(connectOps);
                    // With a clean session the broker keeps no earlier subscriptions, and only
                    // these two stored topics, when non-empty, are subscribed here.
                    String warnTopic = Setting.getWarnTopic(mContext);
                    if (!TextUtils.isEmpty(warnTopic)){
                        mClient.subscribe(warnTopic, MQTT_QOS_0);
                        Timber.i("订阅了预警主题："+warnTopic);
                    }

                    String bulletinTopic = Setting.getBulletinTopic(mContext);
                    if (!TextUtils.isEmpty(bulletinTopic)){
                        mClient.subscribe(bulletinTopic, MQTT_QOS_0);
                        Timber.i("订阅了速报主题："+bulletinTopic);
                    }

                    // A full success, connection plus subscriptions, resets the failure counter.
                    tryConnectTimes = 0;
                    Timber.i("预警服务器连接成功");
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        // A client that connected but then failed to subscribe is disconnected, so
                        // the finally check treats it as offline and retries.
                        if (mClient != null && mClient.isConnected()) {
                            mClient.disconnect();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    tryConnectTimes++;
                    Timber.e("预警服务器连接失败");
                } finally {
                    isConnecting = false;
                    Timber.e("程序运行时间： " + (System.currentTimeMillis() - startTime) + "ms");
                    // isConnecting is cleared first so the re-entrant start() is not rejected by
                    // its own guard; retries continue while fewer than 3 attempts have failed.
                    if (!checkConnectStatus()&&tryConnectTimes<3) {
                        start();
                    }
                }
            }
        });
    }

    /**
     * 断开连接
     */
    public synchronized void closeConnect() {
        // Does nothing unless isConnecting is set or a client exists.
        if (!isConnecting && mClient == null) {
            // Nothing is running and no client exists, so there is nothing to stop.
            Timber.e("试图停止推送服务器但是推送服务并没有运行");
            return;
        }

        // The disconnect is queued behind any pending connect, and mClient and isConnecting are
        // cleared only when it runs, so the log below prints before the actual disconnect; if only
        // a connect is queued and no client exists yet, nothing is posted and that connect still
        // runs.
        if (mClient != null) {
            mConnHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        mClient.disconnect();
                    } catch (MqttException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    mClient = null;
                    isConnecting = false;
                }
            });
        }
        Timber.e("MQTT连接已关闭...");
    }

    /**
     * Type codes: 0 warning topic, 1 bulletin topic, 2 replace the common list, 3 add one common
     * topic, 4 remove one; other codes and empty strings do nothing, and the work runs on the
     * connection thread after pending connects.
     */
    public synchronized void changeTopic(final int type,
                                         final String str) {
        if (TextUtils.isEmpty(str)) return;
        mConnHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case 0:
                        modifyWarnTopic(str);
                        break;
                    case 1:
                        modifyBulletinTopick(str);
                        break;
                    case 2:
                        updateCommonTopic(str);
                        break;
                    case 3:
                        addCommonTopic(str);
                        break;
                    case 4:
                        removeCommonTopic(str);
                        break;
                }
            }
        });
    }

    /**
     * 修改速报主题
     *
     * @param topicStr
     */
    private void modifyBulletinTopick(String topicStr) {
        // A topic equal to the stored one is a no-op; otherwise the old topic is unsubscribed, the
        // new one subscribed with the client's default QoS, and Setting written only after that
        // subscribe succeeds.
        String bulletinTopic = Setting.getBulletinTopic(mContext);

        if (TextUtils.isEmpty(topicStr)||bulletinTopic.equals(topicStr)) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(bulletinTopic)){
                mClient.unsubscribe(bulletinTopic);
            }

            if (!TextUtils.isEmpty(topicStr)){
                mClient.subscribe(topicStr);
                Setting.setBulletinTopic(mContext, topicStr);
            }

            Timber.i("修改了速报主题成功" + topicStr);
        } catch (MqttException e) {
            e.printStackTrace();
            Timber.e("修改了速报主题失败");
        }
    }

    /**
     * 修改预警主题
     *
     * @param topicStr
     */
    private void modifyWarnTopic(String topicStr) {
        // Same pattern as the bulletin topic: unsubscribe the stored warning topic, subscribe the
        // new one, then save it.
        String warnTopic = Setting.getWarnTopic(mContext);
        if (TextUtils.isEmpty(topicStr)||warnTopic.equals(topicStr)) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(warnTopic)){
                mClient.unsubscribe(warnTopic);
            }

            if (!TextUtils.isEmpty(topicStr)){
                mClient.subscribe(topicStr);
                Setting.setWarnTopic(mContext, topicStr);
            }

            Timber.i("修改了预警主题成功" + topicStr);
        } catch (MqttException e) {
            e.printStackTrace();
            Timber.e("修改了预警主题失败");
        }
    }

    /**
     * 更新订阅主题
     *
     * @param topicStr
     */
    public synchronized void updateCommonTopic(String topicStr) {
        // Replaces the whole comma-separated common list. Example: stored "a,b" and input "c,d"
        // unsubscribes a and b, saves "", subscribes c and d, then saves "c,d"; if subscribing
        // fails the saved list stays "".
        if (TextUtils.isEmpty(topicStr)) return;
        String[] topics = topicStr.split(",");

        try {
            String commonTopic = Setting.getCommonTopic(mContext);
            if (!TextUtils.isEmpty(commonTopic)){
                String[] topicsLocal = commonTopic.split(",");
                mClient.unsubscribe(topicsLocal);
                Setting.setCommonTopic(mContext, "");
            }

            mClient.subscribe(topics);
            // Joins the array back with commas and drops the trailing one; since split discards
            // trailing empty entries, input "c,d," is saved as "c,d".
            StringBuffer sbf = new StringBuffer("");
            for (String top : topics) {
                sbf.append(top);
                sbf.append(",");
            }
            if (!TextUtils.isEmpty(sbf)) {
                Setting.setCommonTopic(mContext, sbf.substring(0, sbf.length() - 1));
            } else {
                Setting.setCommonTopic(mContext, "");
            }
            Timber.e("更新订阅主题成功：更新CommonTopic = " + topicStr+"   本地CommonTopic = "+Setting.getCommonTopic(mContext));
        } catch (MqttException e) {
            e.printStackTrace();
            Timber.e("更新订阅主题失败" + topics);
        }
    }

    /**
     * 加入订阅主题
     * @param topicStr
     */
    public synchronized void addCommonTopic(String topicStr) {
        try {
            if (topicStr != null) {
                // 演练主题只订阅，不保存到本地
                if (topicStr.startsWith("drill_sb_")) {
                    mClient.subscribe(topicStr);
                    Timber.e("测试预警加入订阅主题成功：新增CommonTopic = " + topicStr+"   本地CommonTopic = "+Setting.getCommonTopic(mContext));
                    return;
                }

                String commonTopic = Setting.getCommonTopic(mContext);
                if (!TextUtils.isEmpty(commonTopic)){
                    // Membership is checked on exact list entries, so a duplicate is not
                    // resubscribed and the list is saved unchanged; example: "a,b" plus "c"
                    // becomes "a,b,c".
                    if(!Arrays.asList(commonTopic.split(",")).contains(topicStr)) {
                        mClient.subscribe(topicStr);
                        commonTopic = commonTopic + "," + topicStr;
                    }
                }else {
                    mClient.subscribe(topicStr);
                    commonTopic = topicStr;
                }
                Setting.setCommonTopic(mContext, commonTopic);
            }

            Timber.e("加入订阅主题成功：新增CommonTopic = " + topicStr+"   本地CommonTopic = "+Setting.getCommonTopic(mContext));
        } catch (MqttException e) {
            e.printStackTrace();
            Timber.e("加入订阅主题失败" + topicStr);
        }
    }

    /**
     * 移除订阅主题
     * @param topicStr
     */
    public synchronized void removeCommonTopic(String topicStr) {
        try {
            if (!TextUtils.isEmpty(topicStr)){
                String commonTopic = Setting.getCommonTopic(mContext);
                // contains is only a substring pre-check, and the loop drops exact matches only;
                // example: stored "ab,c" and removing "a" passes the check but saves "ab,c"
                // unchanged.
                if (!TextUtils.isEmpty(commonTopic)&&commonTopic.contains(topicStr)){
                    String[] topicsLocal = commonTopic.split(",");
                    StringBuffer newTopics = new StringBuffer("");
                    for (String top : topicsLocal) {
                        if (!top.equals(topicStr)) {
                            newTopics.append(top);
                            newTopics.append(",");
                        }
                    }

                    if (!TextUtils.isEmpty(newTopics)) {
                        Setting.setCommonTopic(mContext, newTopics.substring(0, newTopics.length() - 1));
                    } else {
                        Setting.setCommonTopic(mContext, "");
                    }
                }

                // Unsubscribes whether or not the topic was stored, so unsaved prefixed topics can
                // be removed too.
                mClient.unsubscribe(topicStr);
            }

            Timber.e("取消订阅主题成功：取消CommonTopic = " + topicStr+"   本地CommonTopic = "+Setting.getCommonTopic(mContext));
        } catch (MqttException e) {
            e.printStackTrace();
            Timber.e("取消订阅主题失败" + topicStr);
        }
    }

    /**
     * 发布
     */
    public void publish(Earlywarning earlywarning, String warnscale, int type) {
        // Runs on the caller's thread, not the handler; any failure, including a disconnected
        // client, is logged and swallowed.
        if (mClient == null) {
            Timber.d("发布失败，mqttClient为空");
            return;
        }

        try {
            String dateline = DateUtil.dateFormat("yyyy-MM-dd HH:mm:ss.SSS",
                    DateUtil.longToDate(earlywarning.getReceiveTimeMs()));
            String dateline2 = DateUtil.dateFormat("yyyy-MM-dd HH:mm:ss.SSS", new Date());
            Map<String, Object> map = new HashMap();
            // Key "1" uses the message id and falls back to the event id when that is null or
            // empty.
            if(earlywarning.getMsgId()==null||earlywarning.getMsgId().equals("")){
                map.put("1", earlywarning.getEventId());
            }else{
                map.put("1", earlywarning.getMsgId());
            }
            if(earlywarning.getMsgType()!=null){
                map.put("2", earlywarning.getMsgType());
            }else{
                // Without a stored message type, one of two codes is chosen by whether type equals
                // 1.
                map.put("2", type==1?"0101":"0201");
            }
            // "3" is the warning's receive time and "4" the current time, both formatted to
            // milliseconds.
            map.put("3", dateline);
            map.put("4", dateline2);
            map.put("5", ConfigUtils.getDeviceId(mContext));
            map.put("6", "");
            map.put("7", earlywarning.getVersion()==null?"":earlywarning.getVersion());
            map.put("8", earlywarning.getEewId()==null?"":earlywarning.getEewId());
            map.put("9", earlywarning.getMsgSource()==null?"":earlywarning.getMsgSource());
            map.put("10", warnscale);
            JSONObject outPut = new JSONObject();
            outPut.put("Leds", "no"); //是否开启左右两灯（LED）
            outPut.put("Sounds", "no"); //是否开启声音（推送预警提醒音）
            outPut.put("Display", "yes"); //是否开启屏幕快捷预警展示
            outPut.put("Packs", "1"); //次数，循环播报次数
            // "11" nests an object of display flags as its value, carried inside the outer JSON.
            map.put("11", outPut);
            map.put("12", earlywarning.getIntensity());
            map.put("13", earlywarning.getDistance());
            map.put("14", earlywarning.getCountdownTime());

            JSONObject json = new JSONObject(map);
            Integer req = 0;
            Boolean retained = false;
            Timber.d("反馈开始上传主题字节EEW/ACK/"+earlywarning.getCountdownTime());
            // Sent to "EEW/ACK" as the UTF-free default byte encoding of the JSON text, with QoS 0
            // and not retained.
            mClient.publish("EEW/ACK", json.toString().getBytes(), req, retained);
            Timber.d("mq反馈成功:"+ json.toString());
        }catch (Exception e){
            Timber.d("mq反馈失败:"+e.getMessage());
            e.printStackTrace();
        }
    }

}
