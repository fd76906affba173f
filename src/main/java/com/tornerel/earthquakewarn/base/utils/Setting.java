/*
 * Keeps the app's persistent preferences behind static getter and setter pairs, each tied to one
 * key string declared at the top of the class. Every call goes straight to SPUtils with the
 * caller's Context, so the class holds no state of its own. Getters hand SPUtils a fixed fallback
 * value, so callers never deal with a missing key themselves. The account and two city entities
 * are stored as Gson JSON strings. The location getters re-read and re-parse the stored location
 * city on every call.
 */
package com.tornerel.earthquakewarn.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tornerel.earthquakewarn.common.mvp.model.bean.CityEntity;
import com.tornerel.earthquakewarn.mine.mvp.model.bean.Account;
import com.google.gson.Gson;

public class Setting {


    /**
     * Stored data lives under these string values rather than under the constant names, so
     * changing a value leaves anything saved under the old string unreachable.
     */
    public static final String KEY_VERSION_NUMBER = "key_version_number";
    public static final String KEY_SYSTEM_TYPE = "key_system_type";

    public static final String KEY_NIGHT_START_TIME = "key_night_start_time"; //夜间起始时间
    public static final String KEY_NIGHT_END_TIME = "key_night_end_time"; //夜间结束时间
    public static final String KEY_EARTH_RECEIVE_RANGE = "key_earth_receive_range"; //地震预警接收范围
    public static final String KEY_BULLETIN_RECEIVE_RANGE = "key_bulletin_receive_range"; //会商接收范围


    public static final String KEY_MQTT_SERVER = "key_mqtt_server"; //MQTT服务器地址
    public static final String KEY_MQTT_SERVER_BAK = "key_mqtt_server_bak"; //备用MQTT服务器地址
    public static final String KEY_API_SERVER = "key_api_server"; //接口服务器地址


    public static final String KEY_IS_QR = "key_is_qr";
    public static final String KEY_LOCATION_CITYENTRY = "key_location_cityentry";  //定位时的城市
    public static final String KEY_ATTENTION_CITYENTRY = "key_attention_cityentry";  //关注的城市

    public static final String KEY_SOUND = "key_sound"; //提示音
    public static final String KEY_VERSION_NAME = "key_version_name";  //版本号
    public static final String KEY_FIRST = "key_first";
    public static final String KEY_FIRST_WINDOW = "key_first_window";
    public static final String KEY_FIRST_PUSH = "key_first_push";  //是否是第一次接收推送
    public static final String KEY_PUSH = "key_push";
    public static final String KEY_IS_BGSTART = "key_is_bgstart";  //开机自启
    public static final String KEY_REC_WARN = "key_rec_warn";  //是否接收预警
    public static final String KEY_REC_BULLETIN = "key_rec_bulletin"; //是否接收会商


    public static final String KEY_DISTRICT = "key_district";
    public static final String KEY_IS_LOCATION = "key_is_location";
    public static final String KEY_ACCOUNT = "key_account";


    public static final String KEY_ORG_TOPIC = "key_org_topic";
    public static final String KEY_COMMON_TOPIC = "key_common_topic";


    public static final String KEY_WARN_TOPIC = "key_warn_topic";  //设备预警主题
    public static final String KEY_BULLETIN_TOPIC = "key_bulletin_topic"; //设备会商主题

    public static final String KEY_IS_XJDQ = "key_is_xjdq";
    /**
     * The stored string differs from the constant name, and it is the string that must stay the
     * same for saved event ids to be found again.
     */
    public static final String KEY_OLD_WARN_EVENT_ID ="key_old_earthwarn_event_id";


    /**
     * Serialises the whole Account with a fresh Gson instance into a single string entry.
     */
    public static void setAccount(Context context, Account account) {
        SPUtils.put(context, KEY_ACCOUNT, new Gson().toJson(account));
    }

    /**
     * Returns the raw JSON written by setAccount rather than an Account object, so callers must
     * parse it themselves; it returns "" when nothing has been stored.
     */
    public static String getAccount(Context context) {
        return SPUtils.getString(context, KEY_ACCOUNT, "");
    }

    public static void setSystemType(Context context, String type) {
        SPUtils.put(context, KEY_SYSTEM_TYPE, type);
    }

    /**
     * Falls back to "android" when no system type has been saved.
     */
    public static String getSystemTypet(Context context) {
        return SPUtils.getString(context, KEY_SYSTEM_TYPE, "android");
    }

    public static void setVersionNumber(Context context, String verNum) {
        SPUtils.put(context, KEY_VERSION_NUMBER, verNum);
    }

    public static String getVersionNumber(Context context) {
        // The version number is kept as a string and falls back to "0", so callers comparing it
        // against other versions must convert it first.
        return SPUtils.getString(context, KEY_VERSION_NUMBER, "0");
    }

    public static void setNightStartTime(Context context, String night) {
        SPUtils.put(context, KEY_NIGHT_START_TIME, night);
    }

    public static String getNightStartTime(Context context) {
        return SPUtils.getString(context, KEY_NIGHT_START_TIME, "22:00");
    }


    public static void setNightEndTime(Context context, String night) {
        SPUtils.put(context, KEY_NIGHT_END_TIME, night);
    }

    public static String getNightEndTime(Context context) {
        return SPUtils.getString(context, KEY_NIGHT_END_TIME, "08:00");
    }

    public static void setEarthReceiveRange(Context context, int range) {
        SPUtils.put(context, KEY_EARTH_RECEIVE_RANGE, range);
    }

    public static int getEarthReceiveRange(Context context) {
        return SPUtils.getInt(context, KEY_EARTH_RECEIVE_RANGE, 0);
    }

    public static void setBulletinReceiveRange(Context context, int range) {
        SPUtils.put(context, KEY_BULLETIN_RECEIVE_RANGE, range);
    }

    public static int getBulletinReceiveRange(Context context) {
        return SPUtils.getInt(context, KEY_BULLETIN_RECEIVE_RANGE, 3);
    }

    /**
     * Reads the location city through getLocationCityEntity and returns "" when no location has
     * been stored; the province and district getters below follow the same pattern.
     */
    public static String getCurrentCity(Context context) {
        CityEntity cityEntity = Setting.getLocationCityEntity(context);
        if (cityEntity != null) {
            return cityEntity.getCity();
        }
        return "";
    }

    /**
     * Each call parses the stored JSON again. With no stored location it returns 0.0, which
     * callers cannot tell apart from a real 0.0 coordinate without first checking
     * getLocationCityEntity.
     */
    public static double getCurrentLongitude(Context context) {
        CityEntity cityEntity = Setting.getLocationCityEntity(context);
        if (cityEntity != null) {
            return cityEntity.getLongitude();
        }
        return 0.0;
    }

    public static double getCurrentLatitude(Context context) {
        CityEntity cityEntity = Setting.getLocationCityEntity(context);
        if (cityEntity != null) {
            return cityEntity.getLatitude();
        }
        return 0.0;
    }

    public static String getCurrentProvince(Context context) {
        CityEntity cityEntity = Setting.getLocationCityEntity(context);
        if (cityEntity != null) {
            return cityEntity.getProvince();
        }
        return "";
    }

    public static String getDistrict(Context context) {
        CityEntity cityEntity = Setting.getLocationCityEntity(context);
        if (cityEntity != null) {
            return cityEntity.getDistrict();
        }
        return "";
    }


    /**
     * The primary and backup MQTT getters share the same fixed fallback, so until setMqttServerBak
     * is called the backup resolves to the same address as the default primary.
     */
    public static String getMqttServer(Context context) {
        return SPUtils.getString(context, KEY_MQTT_SERVER, "tcp://203.0.113.10:1886");
    }

    public static String getApiServer(Context context) {
        return SPUtils.getString(context, KEY_API_SERVER, "http://service.example/earthquake-app/");
    }

    public static void setMqttServer(Context context, String mqtt) {
        SPUtils.put(context, KEY_MQTT_SERVER, mqtt);
    }

    public static String getMqttServerBak(Context context) {
        return SPUtils.getString(context, KEY_MQTT_SERVER_BAK, "tcp://203.0.113.10:1886");
    }

    public static void setMqttServerBak(Context context, String mqtt) {
        SPUtils.put(context, KEY_MQTT_SERVER_BAK, mqtt);
    }


    /**
     * The org and common topics fall back to "", while the warning and bulletin topics fall back
     * to fixed topic strings, so callers must treat "" as no topic set.
     */
    public static String getOrgTopic(Context context) {
        return SPUtils.getString(context, KEY_ORG_TOPIC, "");
    }

    public static void setOrgTopic(Context context, String topic) {
        SPUtils.put(context, KEY_ORG_TOPIC, topic);
    }

    public static String getCommonTopic(Context context) {
        return SPUtils.getString(context, KEY_COMMON_TOPIC, "");
    }

    public static void setCommonTopic(Context context, String topic) {
        SPUtils.put(context, KEY_COMMON_TOPIC, topic);
    }

    public static String getWarnTopic(Context context) {
        return SPUtils.getString(context, KEY_WARN_TOPIC, "fjea/eewproject/eewmsg");
    }

    public static void setWarnTopic(Context context, String topic) {
        SPUtils.put(context, KEY_WARN_TOPIC, topic);
    }

    public static String getBulletinTopic(Context context) {
        return SPUtils.getString(context, KEY_BULLETIN_TOPIC, "fjea/eewproject/eqrmsg");
    }

    public static void setBulletinTopic(Context context, String topic) {
        SPUtils.put(context,  KEY_BULLETIN_TOPIC, topic);
    }

    /**
     * This flag and the QR flag are strings that default to "0". Their setters accept any string,
     * so writers must use the same form that readers compare against.
     */
    public static String isXJDQ(Context context) {
        return SPUtils.getString(context, KEY_IS_XJDQ, "0");
    }

    public static void setXJDQ(Context context, String isXJDQ) {
        SPUtils.put(context, KEY_IS_XJDQ, isXJDQ);
    }

    public static String isQr(Context context) {
        return SPUtils.getString(context, KEY_IS_QR, "0");
    }

    public static void setQr(Context context, String isQr) {
        SPUtils.put(context, KEY_IS_QR, isQr);
    }

    public static boolean isLocation(Context context) {
        return SPUtils.getBoolean(context, KEY_IS_LOCATION, true);
    }

    public static void setLocation(Context context, boolean isLocation) {
        SPUtils.put(context, KEY_IS_LOCATION, isLocation);
    }


    public static boolean isBgStart(Context context) {
        return SPUtils.getBoolean(context, KEY_IS_BGSTART, true);
    }

    public static void setBgStart(Context context, boolean bgStart) {
        SPUtils.put(context, KEY_IS_BGSTART, bgStart);
    }

    public static boolean isReceiveWarn(Context context) {
        return SPUtils.getBoolean(context, KEY_REC_WARN, true);
    }

    public static void setReceiveWarn(Context context, boolean isReceive) {
        SPUtils.put(context, KEY_REC_WARN, isReceive);
    }

    public static boolean isReceiveBulletin(Context context) {
        return SPUtils.getBoolean(context, KEY_REC_BULLETIN, true);
    }

    public static void setReceiveBulletin(Context context, boolean isReceive) {
        SPUtils.put(context, KEY_REC_BULLETIN, isReceive);
    }

    /**
     * The sound choice is stored as an int with a fallback of 0 and is returned boxed as an
     * Integer.
     */
    public static Integer getSound(Context context) {
        return SPUtils.getInt(context, KEY_SOUND, 0);
    }

    public static void setSound(Context context, Integer sound) {
        SPUtils.put(context, KEY_SOUND, sound);
    }

    /**
     * Java builds the fallback before the lookup, so APKUtils is queried on every call, even when
     * a value is already stored. For example, an APK version name of 1.2.0 gives the fallback
     * "v1.2.0".
     */
    public static String getKeyVersionName(Context context) {
        return SPUtils.getString(context, KEY_VERSION_NAME, "v" + APKUtils.getInstance(context.getApplicationContext()).getApkVersionName());
    }

    public static void setKeyVersionName(Context context, String currentVersion) {
        SPUtils.put(context, KEY_VERSION_NAME, currentVersion);
    }

    public static boolean isFirst(Context context) {
        return SPUtils.getBoolean(context, KEY_FIRST, true);
    }

    public static void setFirstWindow(Context context, boolean isFirst) {
        SPUtils.put(context, KEY_FIRST_WINDOW, isFirst);
    }


    public static boolean isFirstWindow(Context context) {
        return SPUtils.getBoolean(context, KEY_FIRST_WINDOW, true);
    }


    public static boolean isFirstPush(Context context) {
        return SPUtils.getBoolean(context, KEY_FIRST_PUSH, true);
    }

    public static void setFirstPush(Context context, boolean isFirst) {
        SPUtils.put(context, KEY_FIRST_PUSH, isFirst);
    }

    public static boolean isPush(Context context) {
        return SPUtils.getBoolean(context, KEY_PUSH, false);
    }

    public static void setPush(Context context, boolean isFirst) {
        SPUtils.put(context, KEY_PUSH, isFirst);
    }


    public static void setFirst(Context context, boolean isFirst) {
        SPUtils.put(context, KEY_FIRST, isFirst);
    }


    /**
     * Returns null when the entry is absent or "", which TextUtils.isEmpty treats alike, so
     * callers must check for null. Otherwise each call parses a new CityEntity with a fresh Gson,
     * and edits to that object are not saved unless it is passed back to setLocationCityentry.
     */
    public static CityEntity getLocationCityEntity(Context context) {

        String cityJson = SPUtils.getString(context, KEY_LOCATION_CITYENTRY, "");
        if (TextUtils.isEmpty(cityJson)) {
            return null;
        } else {
            return new Gson().fromJson(cityJson, CityEntity.class);
        }
    }



    /**
     * A null entity is saved as "", which getLocationCityEntity maps back to null, so passing null
     * clears the location city.
     */
    public static void setLocationCityentry(Context context, CityEntity cityEntity) {
        if (cityEntity == null) {
            SPUtils.put(context, KEY_LOCATION_CITYENTRY, "");
        } else {
            SPUtils.put(context, KEY_LOCATION_CITYENTRY, new Gson().toJson(cityEntity));
        }
    }


    /**
     * Uses the same JSON and null scheme as the location city but under its own key, so the
     * followed city and the located city are stored and cleared independently.
     */
    public static CityEntity getAttentionCityEntity(Context context) {
        String cityJson = SPUtils.getString(context, KEY_ATTENTION_CITYENTRY, "");
        if (TextUtils.isEmpty(cityJson)) {
            return null;
        } else {
            return new Gson().fromJson(cityJson, CityEntity.class);
        }
    }

    /**
     * Passing null stores "", which getAttentionCityEntity then reads back as null.
     */
    public static void setAttentionCityentry(Context context, CityEntity cityEntity) {
        if (cityEntity == null) {
            SPUtils.put(context, KEY_ATTENTION_CITYENTRY, "");
        } else {
            SPUtils.put(context, KEY_ATTENTION_CITYENTRY, new Gson().toJson(cityEntity));
        }
    }

    /**
     * Returns "" when no earlier warning event id has been saved.
     */
    public static String getKeyOldWarnEventId(Context context) {
        return SPUtils.getString(context, KEY_OLD_WARN_EVENT_ID, "");
    }

    public static void setKeyOldWarnEventId(Context context, String eventId) {
        SPUtils.put(context, KEY_OLD_WARN_EVENT_ID, eventId);
    }


}
