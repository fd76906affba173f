/*
 * Carries one earthquake warning report, either built field by field from a received message or
 * filled from the server's list and detail responses. Besides plain getters and setters it derives
 * three values. A share link falls back to a bulletin detail path keyed by eventId. A felt-shaking
 * description comes from the local intensity. A one-line notice is built from place and magnitude.
 * The list field nests the other reports of the same event, and check holds whether that group is
 * expanded.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.model.bean;

import android.text.TextUtils;

import com.tornerel.earthquakewarn.base.utils.warn.EqIntensityUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 地震预警实体：MQTT收到的预警（字段取自WarnReceive）和服务端的预警列表、详情
 */
public class Earlywarning implements Serializable {

    /**
     * Fixed so that Java serialization does not derive the version from the class shape; changing
     * it makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed fields such as this one stay null when a value is absent. Primitive fields like no,
     * shockTime, intensity and countdownTime default to 0, and the booleans default to false.
     */
    private Long id;
    private String eventId;// 事件唯一ID
    private int no;// 第几报
    private String topic;// 订阅主题
    private String infoTypeName;// 消息名称
    private String placeName;// 震中地名
    /**
     * Held as a number, unlike sendtime and createTime, which are kept as text.
     */
    private long shockTime;// 发震时刻
    private String sendtime;// 信息发送时刻
    private Long receiveTimeMs;// 接收时间
    private String createTime;// 入库时间
    private Double longitude;// 震中经度
    private Double latitude;// 震中纬度
    private Double magnitude;// 震级
    private Double epiIntensity;// 震中烈度
    private Integer depth;// 深度
    /**
     * Separate from intensityInt below: setIntensity changes only this field, and getEqFeel reads
     * only this one.
     */
    private int intensity;// 本地烈度
    private Integer intensityInt;// 烈度
    private Long distance;// 震中距
    private int countdownTime;// 倒计时（秒）
    private String msgId;
    private String msgType;
    private String msgSource;// 消息来源
    private String checkCode;
    private String eewId;
    private String version;
    private String producer;
    private boolean test;
    private boolean task;
    private boolean fjWarn;
    private boolean future;
    private boolean realWarn;
    private boolean cancel;// 是否取消
    private String remark;// 处理备注
    private String shareURL;// 分享URL
    private String mapURL;// 地图URL
    /**
     * Each entry is itself an Earlywarning, so reports nest; getList returns this list itself, not
     * a copy.
     */
    private List<Earlywarning> list;// 同一事件的各报
    /**
     * Defaults to false, so a newly built object starts collapsed.
     */
    private boolean check;// 列表是否展开

    public void setId(Long id) {
        this.id = id;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public int getNo() {
        return no;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getInfoTypeName() {
        return infoTypeName;
    }

    public void setInfoTypeName(String infoTypeName) {
        this.infoTypeName = infoTypeName;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public long getShockTime() {
        return shockTime;
    }

    public void setShockTime(long shockTime) {
        this.shockTime = shockTime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public Long getReceiveTimeMs() {
        return receiveTimeMs;
    }

    public void setReceiveTimeMs(Long receiveTimeMs) {
        this.receiveTimeMs = receiveTimeMs;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getMagnitude() {
        return magnitude;
    }

    public void setMagnitude(Double magnitude) {
        this.magnitude = magnitude;
    }

    public void setEpiIntensity(Double epiIntensity) {
        this.epiIntensity = epiIntensity;
    }

    public Integer getDepth() {
        return depth;
    }

    public void setDepth(Integer depth) {
        this.depth = depth;
    }

    /**
     * Returns 0 when no intensity was set, since the field is a primitive.
     */
    public int getIntensity() {
        return intensity;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    /**
     * May be null; this is the boxed field, not the one getIntensity returns.
     */
    public Integer getIntensityInt() {
        return intensityInt;
    }

    public Long getDistance() {
        return distance;
    }

    public void setDistance(Long distance) {
        this.distance = distance;
    }

    public int getCountdownTime() {
        return countdownTime;
    }

    public void setCountdownTime(int countdownTime) {
        this.countdownTime = countdownTime;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgSource() {
        return msgSource;
    }

    public void setMsgSource(String msgSource) {
        this.msgSource = msgSource;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getEewId() {
        return eewId;
    }

    public void setEewId(String eewId) {
        this.eewId = eewId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public void setTest(boolean test) {
        this.test = test;
    }

    public void setTask(boolean task) {
        this.task = task;
    }

    public void setFjWarn(boolean fjWarn) {
        this.fjWarn = fjWarn;
    }

    public void setFuture(boolean future) {
        this.future = future;
    }

    public void setRealWarn(boolean realWarn) {
        this.realWarn = realWarn;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 服务端未给出时，用预警详情地址加事件ID
     */
    public String getShareURL() {
        // TextUtils.isEmpty treats both null and an empty string as missing, so either one gives
        // the fallback path.
        if (TextUtils.isEmpty(shareURL)) {
            // Example: eventId E1 gives api/bulletin/bulletinDetail.json?type=0&id=E1. The result
            // is a relative path, not a full address, and a null eventId is written as the text
            // null.
            return "api/bulletin/bulletinDetail.json?type=0&id=" + eventId;
        }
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

    public List<Earlywarning> getList() {
        return list;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * 震感：按本地烈度描述，烈度不在1-12时为空
     */
    public String getEqFeel() {
        // Uses the primitive intensity, so an unset value arrives as 0.
        return EqIntensityUtil.getEqFeel(intensity);
    }

    /**
     * 例：地名"A"、震级5.0得"A 发生5.0级地震"
     */
    public String getNoticeDescript() {
        // StringBuffer.append writes a null place name or magnitude as the text null, and the
        // magnitude uses Double's own formatting, so 5 becomes 5.0.
        StringBuffer sb = new StringBuffer();
        sb.append(getPlaceName()).append(" 发生").append(getMagnitude()).append("级地震");
        return sb.toString();
    }
}
