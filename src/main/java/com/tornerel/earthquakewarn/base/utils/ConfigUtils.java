/*
 * Static device helpers: network state from ConnectivityManager, a check that the MQTT service is
 * running, volume control on the music stream used for warnings, quiet hours read from Setting,
 * and push alias and tag registration. isNoDisturbTime and setSilenceTime share toMinutes, which
 * turns the stored "HH:mm" strings into minutes of the day. setAliasAndTags uses the device id as
 * the alias and city adcodes as tags, so the tags reflect whichever cities are stored when it is
 * called.
 */
package com.tornerel.earthquakewarn.base.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.tornerel.earthquakewarn.common.mvp.model.bean.CityEntity;

import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.regex.Pattern;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import timber.log.Timber;

/**
 * 设备与应用配置工具：网络、设备ID、MQTT服务存活、音量、免打扰时段、推送别名与标签
 */
public class ConfigUtils {

    /**
     * MQTT长连接服务的类名（mqtt.MqttConnService）
     */
    private static final String MQTT_SERVICE_NAME = "com.tornerel.earthquakewarn.mqtt.MqttConnService";

    /**
     * 手机号：1开头的11位数字，第二位3-9
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 36-character alphabet for getRandomString; each position draws uniformly from it.
     */
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";

    /**
     * 预警声音所用的音频流（SoundManager、WarnMedia均为STREAM_MUSIC）
     */
    private static final int WARN_STREAM = AudioManager.STREAM_MUSIC;

    private ConfigUtils() {
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isAvailable();
    }

    /**
     * 网络是否已连接
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * A null context yields null, which both callers above read as no network.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * 设备ID（ANDROID_ID），用作MQTT客户端ID和关注城市的设备标识
     */
    public static String getDeviceId(Context context) {
        return AccountManager.getInstance(context).getDeviceId();
    }

    /**
     * MQTT长连接服务是否在运行
     */
    public static boolean mqServerHasLive(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for every running service, so the limit cuts none off.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            // Both the class name and the package must match, so a same-named service belonging to
            // another app is not counted.
            if (info.service != null && MQTT_SERVICE_NAME.equals(info.service.getClassName())
                    && context.getPackageName().equals(info.service.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否为手机号
     */
    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * 指定长度的随机字符串（小写字母和数字）
     */
    public static String getRandomString(int length) {
        // A new Random is made on every call. A length of 0 gives "", and a negative length throws
        // from the StringBuilder constructor.
        Random random = new Random();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * 结束当前进程
     */
    public static void killCurrentProcess() {
        // Kills the process at once, without running any activity or service teardown callbacks.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 当前预警音量
     */
    public static int getCurrentVolume(Context context) {
        AudioManager audioManager = getAudioManager(context);
        return audioManager == null ? 0 : audioManager.getStreamVolume(WARN_STREAM);
    }

    /**
     * 设置预警音量，超过最大音量时取最大音量
     */
    public static void setCurrentVolume(int volume, Context context) {
        AudioManager audioManager = getAudioManager(context);
        if (audioManager == null) {
            return;
        }
        // Clamps the value into 0..max. For example, with max 15 a request of 20 sets 15 and -3
        // sets 0. Flags 0 means no volume panel is shown.
        int max = audioManager.getStreamMaxVolume(WARN_STREAM);
        audioManager.setStreamVolume(WARN_STREAM, Math.max(0, Math.min(volume, max)), 0);
    }

    /**
     * 调高预警音量（音量键）
     */
    public static void soundRaise(Context context) {
        AudioManager audioManager = getAudioManager(context);
        if (audioManager != null) {
            // FLAG_SHOW_UI shows the system volume panel, as a hardware key press would; each call
            // moves one step.
            audioManager.adjustStreamVolume(WARN_STREAM, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        }
    }

    /**
     * 调低预警音量（音量键）
     */
    public static void soundLower(Context context) {
        AudioManager audioManager = getAudioManager(context);
        if (audioManager != null) {
            audioManager.adjustStreamVolume(WARN_STREAM, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        }
    }

    private static AudioManager getAudioManager(Context context) {
        return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 当前是否处于免打扰时段（夜间起始时间至结束时间，可跨零点，含起始不含结束）
     */
    public static boolean isNoDisturbTime(Context context) {
        // Start is inclusive and end exclusive. With 22:00-08:00, start is 1320 and end is 480, so
        // 23:30 (1410) and 07:59 (479) are quiet and 08:00 (480) is not. Equal times or a bad
        // format switch quiet hours off.
        int start = toMinutes(Setting.getNightStartTime(context));
        int end = toMinutes(Setting.getNightEndTime(context));
        if (start < 0 || end < 0 || start == end) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int current = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        if (start < end) {
            return current >= start && current < end;
        }
        //跨零点，如 22:00-08:00
        return current >= start || current < end;
    }

    /**
     * 把免打扰时段设为推送的静默时段
     */
    public static void setSilenceTime(Context context) {
        // Minutes are split back into hour and minute. For example, 22:00 becomes 1320, which
        // passes hour 1320/60 = 22 and minute 1320%60 = 0.
        int start = toMinutes(Setting.getNightStartTime(context));
        int end = toMinutes(Setting.getNightEndTime(context));
        if (start < 0 || end < 0) {
            Timber.e("免打扰时段格式错误");
            return;
        }
        JPushInterface.setSilenceTime(context, start / 60, start % 60, end / 60, end % 60);
    }

    /**
     * 推送别名为设备ID，标签为定位城市和关注城市的行政区划代码
     */
    public static void setAliasAndTags(Context context) {
        // Insertion-ordered set, so the located city comes first, and an adcode shared by both
        // cities is added only once. The set can end up empty.
        Set<String> tags = new LinkedHashSet<>();
        addTag(tags, Setting.getLocationCityEntity(context));
        addTag(tags, Setting.getAttentionCityEntity(context));
        // The callback only logs the result code; a failed registration is not retried here.
        JPushInterface.setAliasAndTags(context, getDeviceId(context), tags, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                Timber.d("推送别名标签设置结果 code = " + code + " alias = " + alias + " tags = " + tags);
            }
        });
    }

    private static void addTag(Set<String> tags, CityEntity entity) {
        if (entity != null && !TextUtils.isEmpty(entity.getAdcode())) {
            tags.add(entity.getAdcode());
        }
    }

    /**
     * "HH:mm" 转为当天的分钟数，格式错误返回 -1
     */
    private static int toMinutes(String time) {
        // Examples: "08:30" gives 510, and " 7:5 " gives 425 after trimming. "24:00", "8" and
        // "ab:cd" all give -1.
        if (TextUtils.isEmpty(time)) {
            return -1;
        }
        String[] parts = time.trim().split(":");
        if (parts.length != 2) {
            return -1;
        }
        try {
            int hour = Integer.parseInt(parts[0].trim());
            int minute = Integer.parseInt(parts[1].trim());
            if (hour < 0 || hour > 23 || minute < 0 || minute > 59) {
                return -1;
            }
            return hour * 60 + minute;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
