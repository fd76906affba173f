/*
 * Holds one comment. Every field has a getter, but only complainState has a setter, so the
 * complaint flag is the one value that can change after loading. The ids and the time are
 * primitives, so missing values read as zero.
 */
package com.tornerel.earthquakewarn.disaster.mvp.model.bean;

/**
 * 灾情评论
 */
public class DisasterInfo {

    private long id;//评论ID
    private long userId;//评论人ID
    private String userName;//评论人
    private String headPortrait;//头像
    private String comment;//评论内容
    private long createTime;//评论时间
    private int complainState;//投诉状态 1已投诉

    public long getId() {
        return id;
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

    public String getComment() {
        return comment;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getComplainState() {
        return complainState;
    }

    public void setComplainState(int complainState) {
        this.complainState = complainState;
    }
}
