/*
 * Describes one drill: organizer, subscription topic, epicenter place and coordinates, drill time,
 * magnitude, countdown, estimated intensity, distance and a status code. Every value is read-only
 * except add, which a caller can set to mark a drill still waiting to be joined.
 */
package com.tornerel.earthquakewarn.mine.mvp.model.bean;

/**
 * 模拟演练
 */
public class Simulation {

    private String id;//演练ID
    private String topicName;//组织单位
    private String topic;//演练主题（订阅主题）
    private String placeName;//震中地名
    private long rehearseTime;//演练时间
    private double longitude;//震中经度
    private double latitude;//震中纬度
    private double magnitude;//震级
    private int countdown;//倒计时（秒）
    private int intensity;//预估烈度
    private long distance;//震中距（公里）
    private int rehearseStatus;//状态 1待演练 2已演练 3已关闭 4已取消
    private boolean add;//是否为待加入的演练

    public String getId() {
        return id;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getTopic() {
        return topic;
    }

    public String getPlaceName() {
        return placeName;
    }

    public long getRehearseTime() {
        return rehearseTime;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getMagnitude() {
        return magnitude;
    }

    public int getCountdown() {
        return countdown;
    }

    public int getIntensity() {
        return intensity;
    }

    public long getDistance() {
        return distance;
    }

    /**
     * Returns the raw status code. Only 1 through 4 are listed in the field note, and nothing here
     * checks the range.
     */
    public int getRehearseStatus() {
        return rehearseStatus;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }
}
