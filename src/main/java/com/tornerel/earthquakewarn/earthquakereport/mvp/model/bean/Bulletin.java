/*
 * Holds one earthquake bulletin as a serializable object with getters and setters. It is filled
 * either field by field or from a compact JSON string whose keys are digits. A bulletin can carry
 * a nested list of further bulletins and a check flag, and getNoticeDescript builds a one-line
 * notice from the place and the magnitude.
 */
package com.tornerel.earthquakewarn.earthquakereport.mvp.model.bean;

import com.tornerel.earthquakewarn.base.utils.DateUtil;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地震实体
 */
public class Bulletin implements Serializable {

    /**
     * A fixed version id, so serialized instances stay readable as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private long id;
    private String eventId;// 事件唯一ID
    private String autoFlag;//是否自动上报
    private String placeName;//地震地点
    private double latitude;//纬度
    private double longitude;//经度
    private double depth;//深度
    private double magnitude;//震级
    /**
     * Starts at 0 and stays 0 unless the JSON constructor or the setter assigns it.
     */
    private int earthtype = 0;// 地震类型
    private String shareURL;// 分享URL
    private String mapURL;//地图URL
    private String topic;//地震标题
    private String infoTypeName;// 消息名称
    private long shockTime;//发震时间
    private long createTime;//入库时间
    private String interval;// 地震时间
    private int intensityInt;//烈度
    private long distance;// 距离
    private String eqFeel;// 震感
    /**
     * Nested bulletins; null until setList is called, since no default is assigned.
     */
    private List<Bulletin> list;

    /**
     * A boxed Boolean that starts at false; setCheck accepts null, so getCheck can return null
     * after that.
     */
    private Boolean isCheck = false;

    public Bulletin() {
    }

    /**
     * Reads a JSON object whose keys are digit strings. Keys "1" to "8" map in order to event id,
     * auto flag, place name, latitude, longitude, depth, magnitude and earth type, and "10" holds
     * the shock time. Key "9" is not read.
     */
    public Bulletin(String gpstr) {
        try {
            JSONObject jsonObj = new JSONObject(gpstr);
            // getString, getDouble and getInt throw JSONException when a key is missing or has the
            // wrong type, which stops all later assignments.
            this.setEventId(jsonObj.getString("1"));
            this.setAutoFlag(jsonObj.getString("2"));
            this.setPlaceName(jsonObj.getString("3"));
            this.setLatitude(jsonObj.getDouble("4"));
            this.setLongitude(jsonObj.getDouble("5"));
            this.setDepth(jsonObj.getDouble("6"));
            this.setMagnitude(jsonObj.getDouble("7"));
            this.setEarthtype(jsonObj.getInt("8"));
            // The shock time arrives as a string and is turned into a long by DateUtil before it
            // is stored.
            this.setShockTime(DateUtil.getStringToLong(jsonObj.getString("10")));
        } catch (JSONException e) {
            // A malformed string or missing key is only logged. The object keeps the fields set
            // before the failure, the rest stay at their defaults, and the caller gets no error.
            e.printStackTrace();
        }
    }

    public Boolean getCheck() {
        return isCheck;
    }

    public void setCheck(Boolean check) {
        isCheck = check;
    }

    public List<Bulletin> getList() {
        return list;
    }

    public void setList(List<Bulletin> list) {
        this.list = list;
    }

    public String getInfoTypeName() {
        return infoTypeName;
    }

    public void setInfoTypeName(String infoTypeName) {
        this.infoTypeName = infoTypeName;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public int getEarthtype() {
        return earthtype;
    }

    public void setEarthtype(int earthtype) {
        this.earthtype = earthtype;
    }

    public String getShareURL() {
        return shareURL;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    public String getMapURL() {
        return mapURL;
    }

    public void setMapURL(String mapURL) {
        this.mapURL = mapURL;
    }

    public double getDepth() {
        return depth;
    }

    public void setDepth(double depth) {
        this.depth = depth;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAutoFlag() {
        return autoFlag;
    }

    public void setAutoFlag(String autoFlag) {
        this.autoFlag = autoFlag;
    }

    public long getShockTime() {
        return shockTime;
    }

    public void setShockTime(long shockTime) {
        this.shockTime = shockTime;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public double getMagnitude() {
        return magnitude;
    }

    public void setMagnitude(double magnitude) {
        this.magnitude = magnitude;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public int getIntensityInt() {
        return intensityInt;
    }

    public void setIntensityInt(int intensityInt) {
        this.intensityInt = intensityInt;
    }

    public long getDistance() {
        return distance;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public String getEqFeel() {
        return eqFeel;
    }

    public void setEqFeel(String eqFeel) {
        this.eqFeel = eqFeel;
    }

    /**
     * Joins the place name, " 发生", the magnitude and "级地震". For place "A" and magnitude 5.2 the
     * result is "A 发生5.2级地震". A null place name appears as the text "null".
     */
    public String getNoticeDescript() {
        StringBuffer sb = new StringBuffer();
        sb.append(getPlaceName()).append(" 发生").append(getMagnitude()).append("级地震");
        return sb.toString();
    }
}
