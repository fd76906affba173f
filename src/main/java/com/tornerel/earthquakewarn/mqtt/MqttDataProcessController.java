/*
 * Routes each MQTT message by topic: warning payloads, real or drill, are checked for error, close
 * and cancel flags, copied into an Earlywarning and scored against the user's stored location,
 * while bulletin payloads are filtered by the user's receive range and posted on the event bus.
 * For warnings, calcEqData supplies local intensity, countdown and distance, and
 * earlyWarningHandle then opens the warning screen, refreshes an already open one, or only records
 * why nothing was shown. After that, every warning that reached earlyWarningHandle gets a
 * notification and an acknowledgement published through MqttConnectManager. The last shown event
 * ID is kept in Setting, and that stored value links successive updates of one event across calls.
 */
package com.tornerel.earthquakewarn.mqtt;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tornerel.earthquakewarn.R;
import com.tornerel.earthquakewarn.base.AppLifecyclesImpl;
import com.tornerel.earthquakewarn.base.utils.ConfigUtils;
import com.tornerel.earthquakewarn.base.utils.DateUtil;
import com.tornerel.earthquakewarn.base.utils.NotifyUtils;
import com.tornerel.earthquakewarn.base.utils.Setting;
import com.tornerel.earthquakewarn.base.utils.warn.DataProcessor;
import com.tornerel.earthquakewarn.base.utils.warn.EqIntensityUtil;
import com.tornerel.earthquakewarn.earthquakereport.mvp.model.bean.Bulletin;
import com.tornerel.earthquakewarn.earthquakereport.mvp.view.activity.BulletinInfoActivity;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.bean.Earlywarning;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.model.bean.WarnReceive;
import com.tornerel.earthquakewarn.earthquakewarn.mvp.view.activity.EarlywarningInfoActivity;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Date;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.simple.eventbus.EventBus;
import org.zhx.common.bgstart.library.impl.BgStart;

import timber.log.Timber;

/**
 * MQTT 数据处理控制器
 * 类描述：处理mqtt接收到的数据
 */
public class MqttDataProcessController {


    /**
     * Created on the first getInstance call and then reused; the controller has no other fields,
     * so the only state carried between messages is what it stores in Setting.
     */
    private static MqttDataProcessController instance = null;

    //单例，返回一个实例
    public static MqttDataProcessController getInstance() {
        if (instance == null) {
            instance = new MqttDataProcessController();
        }
        return instance;
    }

    /**
     * 处理mqtt传过来的数据
     *
     * @param topic
     * @param message
     */
    public void warnArrive(Context context, String topic, MqttMessage message) {

        Timber.d(message.toString());
        // Topics are matched exactly; any topic other than the three named ones falls to the final
        // branch and is treated as a drill warning of type 2.
        if (topic.equals("fjea/eewproject/eewmsg")) {
            // 预警信息
            WarnReceive data = new WarnReceive(topic, message.getPayload());
            // A payload that WarnReceive flags as erroneous is dropped before anything else runs,
            // so it gets no notification and no acknowledgement.
            if (data.isErrorData()) {
                Timber.e("存在错误数据，不响应消息");
                return;
            }

            data.setJsonStr(message.toString());

            data.setReceiveTimeMs(System.currentTimeMillis());

            // An empty type name is defaulted to the real label, so a real-channel message that
            // names no type is shown as real.
            if (TextUtils.isEmpty(data.getInfoTypeName())) {
                //没有返回测试或真实的,默认为真实
                data.setInfoTypeName("[真实]");
            }

            // Only the Fujian flag forces realWarn to true; otherwise realWarn keeps whatever
            // WarnReceive set while parsing.
            if (data.isFjWarn()) {
                data.setRealWarn(true);
            }
            // Type 1 marks the real channel; the value is passed on to the activity extra and to
            // the acknowledgement.
            parseEarlywarning(data, context, topic, 1);
        } else if (topic.equals("fjea/eewproject/eqrmsg")) {
            // 速报信息
            Bulletin bulletin = new Bulletin(message.toString());
            bulletin.setTopic(topic);
            bulletinHandle(context, bulletin);
        } else if (topic.equals("tornerel/eewproject/eqrmsg")) {
            // 测试速报
            Bulletin bulletin = new Bulletin(message.toString());
            // The test suffix is added only once, so a place name that already contains the test
            // marker is left as it is.
            if (!bulletin.getPlaceName().contains("测试")) {
                bulletin.setPlaceName(bulletin.getPlaceName() + "[测试]");
            }
            bulletinHandle(context, bulletin);
        } else {
            // 演习预警信息
            WarnReceive data = new WarnReceive(topic, message.getPayload());
            if (data.isErrorData()) {
                return;
            }

            data.setJsonStr(message.toString());
            data.setReceiveTimeMs(System.currentTimeMillis());

            if (TextUtils.isEmpty(data.getInfoTypeName())) {
                data.setInfoTypeName("演习");
            }
            // Type 2 marks a drill; a drill whose type name is empty is labelled as a drill
            // instead of as real.
            parseEarlywarning(data, context, topic, 2);
        }
    }

    //解析预警数据和解除数据
    private void parseEarlywarning(WarnReceive data,
                                   Context context,
                                   String topic,
                                   int type) {
        //预警关闭
        if (data.isClose()) {
            // Close and cancel messages are only logged and then returned from, so they get
            // neither a notification nor an acknowledgement.
            Timber.e("预警关闭:" + new Gson().toJson(data));
            return;
        }

        //预警误报事件
        if (data.isCancelEvent()) {
            Timber.e("预警误报事件:" + new Gson().toJson(data));
            return;
        }

        Earlywarning earlywarning = new Earlywarning();
        earlywarning.setReceiveTimeMs(data.getReceiveTimeMs());
        earlywarning.setInfoTypeName(data.getInfoTypeName());
        earlywarning.setTopic(topic);
        earlywarning.setEventId(data.getEventId());
        earlywarning.setPlaceName(data.getPlaceName());
        earlywarning.setSendtime(data.getSendtime());
        // The shock time arrives as a Date and is stored as epoch milliseconds, which calcEqData
        // turns back into a Date.
        earlywarning.setShockTime(data.getShockTime().getTime());
        earlywarning.setId(data.getId());
        earlywarning.setLatitude(data.getLatitude());
        earlywarning.setLongitude(data.getLongitude());
        earlywarning.setMagnitude(data.getMagnitude());
        earlywarning.setEpiIntensity(data.getEpiIntensity());
        earlywarning.setMsgId(data.getMsgId());
        earlywarning.setMsgSource(data.getMsgSource());
        earlywarning.setCheckCode(data.getCheckCode());
        earlywarning.setEewId(data.getEewId());
        earlywarning.setMsgType(data.getMsgType());
        earlywarning.setVersion(data.getVersion());
        earlywarning.setProducer(data.getProducer());
        earlywarning.setTest(data.isTest());
        earlywarning.setTask(data.isTask());
        earlywarning.setFjWarn(data.isFjWarn());
        earlywarning.setFuture(data.isFuture());
        earlywarning.setRealWarn(data.isRealWarn());
        earlywarning.setDepth(data.getDepth());
        earlywarning.setCancel(data.isCancelEvent());

        if (earlywarning.isCancel()) {
            earlywarning.setCreateTime(DateUtil.dateFormat("", new Date()));
        } else {
            earlyWarningHandle(context, earlywarning, type);
        }

    }

    private void earlyWarningHandle(final Context context, Earlywarning earlywarning, int type) {

        // The receive time set in warnArrive is overwritten here with the time processing starts.
        earlywarning.setReceiveTimeMs(System.currentTimeMillis());

        // dp is null whenever calcEqData caught an exception; that case is recorded in the remark
        // below.
        DataProcessor dp = calcEqData(context, earlywarning);

        if (dp != null) {
            //地震到达时间
            Long arriveTime = dp.getEqArriveTime().getTime() / 1000 - System.currentTimeMillis() / 1000;
            // arriveTime, computed just above, is the number of whole seconds from now until the
            // wave arrives and is negative once it has passed; for example, an arrival 6 s ahead
            // gives 6.
            earlywarning.setIntensity(dp.getIntensity());
            earlywarning.setCountdownTime(dp.getCountdown());
            earlywarning.setDistance(dp.getDistance());
            earlywarning.setCreateTime(DateUtil.dateFormat("", new Date()));

            //显示预警界面的条件 倒计时不超过300秒,且地震波到达不超过5分钟
            if (dp.getCountdown() <= 300 && (arriveTime > -300)) {
                // This branch needs a countdown of at most 300 and a wave that arrived no more
                // than 300 s ago; for example, arriveTime -10 passes but -301 does not.
                String currentProvince = Setting.getCurrentProvince(context);
                boolean isTaiwan = false;
                // A place name containing Taiwan with magnitude 5.5 or more bypasses the intensity
                // threshold, but not for a user whose stored province is set to anything other
                // than Fujian.
                if (earlywarning.getPlaceName().contains("台湾"))
                    if (earlywarning.getMagnitude() >= 5.5) isTaiwan = true;
                //台湾地震只对未定位或本省用户放宽烈度要求
                if (!TextUtils.isEmpty(currentProvince) && !currentProvince.equals("福建省")) {
                    isTaiwan = false;
                }

                //判断接收的烈度
                int warnCensity = 3 + Setting.getEarthReceiveRange(context);
                if (dp.getIntensity() < warnCensity && !isTaiwan) {
                    earlywarning.setRemark("未显示预警，烈度未达到");
                    Timber.d("未显示预警，烈度未达到" + dp.getIntensity());
                } else {
                    // The previous event ID is the one stored the last time a warning was actually
                    // shown.
                    String preEventId = Setting.getKeyOldWarnEventId(context);
                    // 去掉事件ID的最后两位
                    String currentEventId = earlywarning.getEventId()
                            .substring(0, earlywarning.getEventId().length() - 2);

                    // With no stored ID, or a different one, the warning screen is started; a
                    // matching ID means an update to the shown event, so the open screen is
                    // refreshed instead.
                    if (TextUtils.isEmpty(preEventId)) {
                        showEarthquakeWarnFragment(context, earlywarning, false, type);
                    } else {
                        if (preEventId.equals(currentEventId)) {
                            showEarthquakeWarnFragment(context, earlywarning, true, type);
                        } else {
                            showEarthquakeWarnFragment(context, earlywarning, false, type);
                        }
                    }

                    // The ID is saved only when a warning passes the filters, so filtered warnings
                    // never become the comparison key for later updates.
                    Setting.setKeyOldWarnEventId(context, currentEventId);
                }
            } else {
                earlywarning.setRemark("未显示预警,倒计时大于300，或者已设置不接收预警");
                Timber.d("未显示预警,倒计时大于300，或者已设置不接收预警");
            }

        } else {
            earlywarning.setRemark("DataProcessor==null,未显示预警");
            Timber.d("DataProcessor==null,未显示预警");
        }

        // With a null dp the intensity counts as 0 and the level is blue.
        String level = getEQIntensity(earlywarning, dp);
        // The notification is posted whether or not the screen was shown; the remark set above
        // tells which path was taken.
        showNotificationEarth(context, earlywarning, type);
        //给服务器返回数据
        ack(earlywarning, level, type);


    }

    /**
     * Runs publish inside an Observable subscribed on the main thread, so an exception thrown by
     * publish reaches onError and is only logged; the JSON passed to onNext is ignored, and
     * onComplete is never signalled.
     */
    public void ack(Earlywarning earlywarning, String level, int type) {
        Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {

                // The publish call uses the application context from AppLifecyclesImpl, not the
                // caller's context.
                MqttConnectManager.getInstance(AppLifecyclesImpl.getContext()).publish(earlywarning, level, type);
                e.onNext(new Gson().toJson(earlywarning));
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d("反馈失败:" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Maps local intensity to a colour level: 7 and up is red, 5 and 6 orange, 3 and 4 yellow,
     * anything lower blue; for example, 6 gives orange and 2 gives blue.
     */
    public String getEQIntensity(Earlywarning earlywarning, DataProcessor dp) {
        String level = "blue";
        int intensity = dp == null ? 0 : dp.getIntensity();
        if (intensity >= 7) {
            level = "red";
        } else if (intensity >= 5) {
            level = "orange";
        } else if (intensity >= 3) {
            level = "yellow";
        }

        return level;
    }


    private void showNotificationEarth(Context context, Earlywarning earlywarning, int type) {
        Intent intent = new Intent(context, EarlywarningInfoActivity.class);
        intent.putExtra("earlywarn", earlywarning);
        intent.putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT means a later warning replaces the extras of any
        // earlier matching pending intent, and FLAG_ONE_SHOT lets it be used only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        NotifyUtils notify = new NotifyUtils(context);
        notify.notifyNomal(NotifyUtils.NotifyID.WARN,
                "地震预警",
                earlywarning.getNoticeDescript(),
                pendingIntent);
    }

    private void showNotificationBulletin(Context context, Bulletin bulletin) {
        Timber.d(bulletin.getNoticeDescript());
        String typeName = "";

        // Auto flag "A" means automatic and "I" means formal; any other value leaves the title
        // without a label.
        if (bulletin.getAutoFlag().equals("A")) {
            typeName = "[自动测定]";
        } else if (bulletin.getAutoFlag().equals("I")) {
            typeName = "[正式测定]";
        }
        Intent intent = new Intent(context, BulletinInfoActivity.class);
        intent.putExtra("event_id", bulletin.getEventId());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        NotifyUtils notify = new NotifyUtils(context);
        notify.notifyNomal(NotifyUtils.NotifyID.BULLETIN,
                context.getString(R.string.bulletin) + typeName,
                bulletin.getNoticeDescript(),
                pendingIntent);
    }

    private void showEarthquakeWarnFragment(Context context, Earlywarning earlywarning, boolean isBuquan, int type) {
        //推送预警消息页面
        Timber.d("推送预警：" + new Gson().toJson(earlywarning));
        // isBuquan is true when this is an update to the event already shown; the update goes to
        // subscribers of "refresh_warnquake", and no new activity is started.
        if (isBuquan) {
            EventBus.getDefault().post(earlywarning, "refresh_warnquake");
        } else {
            Intent intent = new Intent(context, EarlywarningInfoActivity.class);
            intent.putExtra("earlywarn", earlywarning);
            intent.putExtra("type", type);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //通过BgStart从后台启动预警界面
            BgStart.getInstance().startActivity(context, intent, EarlywarningInfoActivity.class.getName());
        }
    }

    private void bulletinHandle(Context context, Bulletin bulletin) {
        //判断是否显示速报

        double initX;
        double initY;
        // Longitude is used as X and latitude as Y, the same order that calcEqData passes to
        // EqIntensityUtil.
        initX = Setting.getCurrentLongitude(context);
        initY = Setting.getCurrentLatitude(context);

        int epiIntensity = EqIntensityUtil.calIntensity(bulletin.getLongitude(), bulletin.getLatitude(),
                bulletin.getMagnitude(), initX, initY);

        long distance = EqIntensityUtil.calDistance(bulletin.getLongitude(), bulletin.getLatitude(), initX, initY);

        int bulletinReceiveRange = Setting.getBulletinReceiveRange(context);
        Timber.d("distance:" + distance + "  range:" + bulletinReceiveRange);
        // Range 0 requires computed intensity of at least 2, range 1 a distance of at most 300,
        // and range 2 at most 600; any other value accepts every bulletin. For example, distance
        // 450 passes range 2 but is dropped by range 1.
        switch (bulletinReceiveRange) {
            case 0:
                if (epiIntensity < 2)
                    return;

                break;
            case 1:
                if (distance > 300) {
                    return;
                }
                break;
            case 2:
                if (distance > 600) {
                    return;
                }
                break;
            default:
                break;
        }

        // A bulletin that passes the filter is always posted to the event bus, but the
        // notification is skipped during the no-disturb period.
        sendBulletin(context, bulletin);
        if (!ConfigUtils.isNoDisturbTime(context)) {
            showNotificationBulletin(context, bulletin);
        }
    }

    /**
     * Sets the same label as the notification title, stamps the creation time and posts the
     * bulletin under "refresh_bulletin".
     */
    private void sendBulletin(Context context, Bulletin bulletin) {
        String typeName = "";
        if (bulletin.getAutoFlag().equals("A")) {
            typeName = "[自动测定]";
        } else if (bulletin.getAutoFlag().equals("I")) {
            typeName = "[正式测定]";
        }
        bulletin.setInfoTypeName(typeName);
        bulletin.setCreateTime(System.currentTimeMillis());
        EventBus.getDefault().post(bulletin, "refresh_bulletin");
    }

    /**
     * 计算相关预警数据
     *
     * @param context
     * @param earlywarning
     * @return
     */
    public DataProcessor calcEqData(Context context, Earlywarning earlywarning) {
        // Both catch blocks only log, so any failure below makes this method return null, and the
        // caller then skips the display checks.
        DataProcessor dp = null;
        try {
            double initX = Setting.getCurrentLongitude(context);
            double initY = Setting.getCurrentLatitude(context);

            // The formatted string is not used; any exception it throws is caught below and leaves
            // dp null.
            DateUtil.longToStr(earlywarning.getShockTime(), "").length();

            // 计算本地烈度和倒计时
            dp = EqIntensityUtil.calIntWarningTime(earlywarning.getLongitude(),
                    earlywarning.getLatitude(),
                    initX,
                    initY,
                    earlywarning.getMagnitude(),
                    DateUtil.longToDate(earlywarning.getShockTime()),
                    new Date());


        } catch (NumberFormatException e) {
            e.printStackTrace();
            Timber.d(e);
        } catch (Exception e) {
            e.printStackTrace();
            Timber.d(e);
        }

        return dp;

    }

}
