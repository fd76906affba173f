/*
 * Shared constants: field keys for earthquake events and messages, property keys for the user's
 * position and app state, MQTT topics and connection settings, drill settings, and a lookup from
 * magnitude to label.
 */
package com.tornerel.earthquakewarn.constant;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GlobalConstant {


    /** 登录用户信息缓存*/
    public static final String SP_KEY_USER = "sp_key_user";
    public static final String SUCCESS = "success";

    public static final String EQ_DB_EPI_ID = "Event_id";
    public static final String EQ_DB_EPI_MAGNITUDE = "M";
    public static final String EQ_DB_EPI_GPS_LONGITUDE = "Epi_lon";
    public static final String EQ_DB_EPI_GPS_LATITUDE = "Epi_lat";
    public static final String EQ_DB_EPI_TIME = "O_time";
    public static final String EQ_DB_EPI_LOCATION = "Location_cname";

    /** 用户位置经纬度的配置键*/
    public final static String USER_LAT = "user_lat";
    public final static String USER_LON = "user_lon";

    /** 用于 MQTT 订阅标签*/
    public static final String PRIME_TOPIC = "fjea/eewproject/eewmsg";
    /** 用于 MQTT 订阅标签*/
    public static final String SB_TOPIC = "fjea/eewproject/eqrmsg";
    /** MQTT 服务器的 IP*/
    public static final String MQTT_BROKER = "203.0.113.20";
    /** MQTT 服务的 port*/
    public static final int MQTT_PORT = 1886;
    /** 设备ID 格式 */
    public static final String DEVICE_ID_FORMAT = "dg_%s";
    /** 演练标识*/
    public static final List<String> SIMULATE_TOPIC = Arrays.asList("eewJINJIANG", "eewTORNEREL");


    /** 演练设置*/
    public static final String DRILL_TOPIC = "drill_";
    public static final String DRILL_MODE = "tornerel.android.earthquakewarn.Drill_Mode";
    public static final String ACTION_DRILL = "tornerel.android.earthquakewarn.DRILL";
    /** 状态设置*/
    public static final String SYS_NOTICE = "sys.notice";
    /**
     * The two values the SYS_NOTICE setting is compared against.
     */
    public static final String SYS_NOTICE_ON = "on";
    public static final String SYS_NOTICE_OFF = "off";
    /**
     * Keys for the drill state, its name and its topic, kept next to SYS_NOTICE as state settings.
     */
    public static final String SYS_DRILL = "sys.drill";
    public static final String SYS_DRILL_NAME = "sys.drill.name";
    public static final String SYS_DRILL_TOPIC = "sys.drill.topic";

    public static final String EQ_DB_MSG_TOPIC = "MqTopic";
    public static final String EQ_DB_MSG_SENT_TIME = "SendMS_SendT";
    public static final String EQ_DB_MSG_ARRIVED_TIME = "Receive_time";


    /**
     * Keys are whole values from 6.0 to 10.0, so looking up any other Double, such as 6.5, returns
     * null; keys match by Double.equals, so 6 must be passed as 6.0.
     */
    public static final Map<Double, String> MEASURES_MAP = new HashMap<Double, String>();
    static {
        MEASURES_MAP.put(6.0, "6级");
        MEASURES_MAP.put(7.0, "7级");
        MEASURES_MAP.put(8.0, "8级");
        MEASURES_MAP.put(9.0, "9级");
        MEASURES_MAP.put(10.0, "10级");
    }

}
