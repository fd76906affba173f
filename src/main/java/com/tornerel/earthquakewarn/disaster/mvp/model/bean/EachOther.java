/*
 * Holds one disaster report: its author, text, picture path, place, time and counters. Pray state,
 * pray count, comment count and complaint state have setters, so they can change after loading.
 * refreshType and position carry list bookkeeping along with the report. The class is Serializable
 * with a fixed UID.
 */
package com.tornerel.earthquakewarn.disaster.mvp.model.bean;

import java.io.Serializable;

/**
 * 灾情上报（互助）
 */
public class EachOther implements Serializable {

    private static final long serialVersionUID = 1L;

    private long id;//上报ID
    private long userId;//上报人ID
    private String userName;//上报人
    private String headPortrait;//头像
    private String textMsg;//灾情描述
    private String picturePath;//图片
    private String province;//省
    private String city;//市
    private String district;//区县
    private long createTime;//上报时间
    /**
     * Zero, the default, matches neither 2 nor 1.
     */
    private int state;//祈福状态 2已祈福 1未祈福
    private int prayNum;//祈福数
    private int commentNum;//评论数
    private int complainState;//投诉状态 1已投诉
    private int isTop;//是否置顶 1置顶

    /**
     * Together with position, this describes a change to one list row. Both default to 0; 0
     * matches none of the listed refresh types, while position 0 is the first row.
     */
    private int refreshType;//列表刷新类型 1更新 2删除 3投诉
    private int position;//列表位置

    public long getId() {
        return id;
    }

    /**
     * The only identity field with a setter; the author fields have getters only.
     */
    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getTextMsg() {
        return textMsg;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getPrayNum() {
        return prayNum;
    }

    public void setPrayNum(int prayNum) {
        this.prayNum = prayNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getComplainState() {
        return complainState;
    }

    public void setComplainState(int complainState) {
        this.complainState = complainState;
    }

    public int getIsTop() {
        return isTop;
    }

    public int getRefreshType() {
        return refreshType;
    }

    public void setRefreshType(int refreshType) {
        this.refreshType = refreshType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
