/*
 * Serializable holder for one warning result: distance, expected intensity, countdown, expected
 * arrival time and a log text, each with a plain getter and setter.
 */
package com.tornerel.earthquakewarn.base.utils.warn;

import java.io.Serializable;
import java.util.Date;

public class DataProcessor implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Long, so it stays null until set and getDistance can return null.
     */
    private Long distance;
    private int intensity;//预期烈度
    /**
     * countdown starts at 0; intensity also starts at 0 as an int field.
     */
    private int countdown = 0;
    private Date eqArriveTime;//当前地震预计到达用户所在地的时间
    private String log;

    public Long getDistance() {
        return distance;
    }
    public void setDistance(Long distance) {
        this.distance = distance;
    }
    public int getIntensity() {
        return intensity;
    }
    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }
    public int getCountdown() {
        return countdown;
    }
    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }
    public Date getEqArriveTime() {
        return eqArriveTime;
    }
    public void setEqArriveTime(Date eqArriveTime) {
        this.eqArriveTime = eqArriveTime;
    }
    public String getLog() {
        return log;
    }
    public void setLog(String log) {
        this.log = log;
    }
}
