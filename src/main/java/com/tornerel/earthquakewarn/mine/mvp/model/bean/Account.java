/*
 * Holds one user's account data as a mutable bean: every field is private and read or written only
 * through a plain getter and setter, with no checks, copying or conversion. No field is derived
 * from another, so callers must keep related values in step themselves, such as the attention
 * coordinates with the attention city, province and adcode. Object fields start as null and
 * numeric fields as zero until a setter runs.
 */
package com.tornerel.earthquakewarn.mine.mvp.model.bean;

import com.tornerel.earthquakewarn.common.mvp.model.bean.CityEntity;

import java.util.List;

public class Account {

    private String headPortrait;
    /**
     * The start and end of a sleep period are stored as given; nothing checks their unit or that
     * the end comes after the start.
     */
    private long beganSleepTime;
    private long endSleepTime;

    private String userName;
    private String mobile;//手机号
    private String bindMobile;//绑定手机号
    /**
     * Kept apart from bindMobile and mobile; no setter copies one into another, so each must be
     * set on its own.
     */
    private String bindMobileNumber;//绑定的手机号码
    private String bindWx;//绑定微信
    /**
     * Both coordinates default to 0.0 until set, so an unset account reads as the point at
     * latitude 0, longitude 0.
     */
    private double attentionLongitude;
    private double attentionLatitude;

    /**
     * Both range ints are stored unchecked, so zero or negative values pass through unchanged.
     */
    private int bulletinRange;//公告预警范围
    private int earlywarnRange;
    private String tokenCode;
    private long userId;

    public String getBindMobileNumber() {
        return bindMobileNumber;
    }

    public void setBindMobileNumber(String bindMobileNumber) {
        this.bindMobileNumber = bindMobileNumber;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBindWx() {
        return bindWx;
    }

    public void setBindWx(String bindWx) {
        this.bindWx = bindWx;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this account;
     * it is null until setCityList runs.
     */
    public List<CityEntity> getCityList() {
        return cityList;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list also show here.
     */
    public void setCityList(List<CityEntity> cityList) {
        this.cityList = cityList;
    }

    private List<CityEntity> cityList;

    public long getBeganSleepTime() {
        return beganSleepTime;
    }

    public void setBeganSleepTime(long beganSleepTime) {
        this.beganSleepTime = beganSleepTime;
    }

    public long getEndSleepTime() {
        return endSleepTime;
    }

    public void setEndSleepTime(long endSleepTime) {
        this.endSleepTime = endSleepTime;
    }

    public int getBulletinRange() {
        return bulletinRange;
    }

    public void setBulletinRange(int bulletinRange) {
        this.bulletinRange = bulletinRange;
    }

    public int getEarlywarnRange() {
        return earlywarnRange;
    }

    public void setEarlywarnRange(int earlywarnRange) {
        this.earlywarnRange = earlywarnRange;
    }

    public String getAttentionCity() {
        return attentionCity;
    }

    public void setAttentionCity(String attentionCity) {
        this.attentionCity = attentionCity;
    }

    public String getAttentionAdcode() {
        return attentionAdcode;
    }

    public void setAttentionAdcode(String attentionAdcode) {
        this.attentionAdcode = attentionAdcode;
    }

    public String getAttentionProvince() {
        return attentionProvince;
    }

    public void setAttentionProvince(String attentionProvince) {
        this.attentionProvince = attentionProvince;
    }

    public double getAttentionLongitude() {
        return attentionLongitude;
    }

    public void setAttentionLongitude(double attentionLongitude) {
        this.attentionLongitude = attentionLongitude;
    }

    public double getAttentionLatitude() {
        return attentionLatitude;
    }

    public void setAttentionLatitude(double attentionLatitude) {
        this.attentionLatitude = attentionLatitude;
    }

    /**
     * These three strings describe the same followed place as the attention coordinates, but each
     * is set independently.
     */
    private String attentionCity;
    private String attentionAdcode;
    private String attentionProvince;

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTokenCode() {
        return tokenCode;
    }

    public void setTokenCode(String tokenCode) {
        this.tokenCode = tokenCode;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
