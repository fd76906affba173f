/*
 * Serializable holder for one item that the news-page and warning endpoints decode into, with a
 * getter and setter for each field. It holds a title, author, source, type, click count, publish
 * time as both a long and a ready-made string, level type and description, share and picture URLs,
 * file ids, content, and a special flag with its id. No method checks or derives anything: every
 * accessor only reads or writes its own field.
 */
package com.tornerel.earthquakewarn.disaster.mvp.model.bean;

import java.io.Serializable;

public class NaturalDisaster implements Serializable {


    /**
     * Boxed Long, so it stays null when nothing sets it, and callers that unbox it must check for
     * null first.
     */
    private Long id;
    private String newName;//标题
    private String newAuthor;//作者
    private String comeFrom;//来自
    /**
     * newType and clickNum are boxed Integers that default to null, and unboxing a null one into
     * an int throws NullPointerException.
     */
    private Integer newType;
    private Integer clickNum;
    /**
     * A primitive long, so it defaults to 0 and getPublishTime never returns null.
     */
    private long publishTime;

    private String newLevelType;

    private String newLevelDesc;

    private String shareURL;
    /**
     * A String, unlike the Long id, so the two identifiers cannot be compared directly.
     */
    private String warnId;

    public String getWarnId() {
        return warnId;
    }

    public void setWarnId(String warnId) {
        this.warnId = warnId;
    }

    public String getNewLevelType() {
        return newLevelType;
    }

    public void setNewLevelType(String newLevelType) {
        this.newLevelType = newLevelType;
    }

    public String getNewLevelDesc() {
        return newLevelDesc;
    }

    public void setNewLevelDesc(String newLevelDesc) {
        this.newLevelDesc = newLevelDesc;
    }

    public String getShareURL() {
        return shareURL;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNewName() {
        return newName;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    public String getNewAuthor() {
        return newAuthor;
    }

    public void setNewAuthor(String newAuthor) {
        this.newAuthor = newAuthor;
    }

    public String getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(String comeFrom) {
        this.comeFrom = comeFrom;
    }

    public Integer getNewType() {
        return newType;
    }

    public void setNewType(Integer newType) {
        this.newType = newType;
    }

    public Integer getClickNum() {
        return clickNum;
    }

    public void setClickNum(Integer clickNum) {
        this.clickNum = clickNum;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    /**
     * Returns the boxed value, which may be null.
     */
    public Integer getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(Integer isSpecial) {
        this.isSpecial = isSpecial;
    }

    public Long getSpecialId() {
        return specialId;
    }

    public void setSpecialId(Long specialId) {
        this.specialId = specialId;
    }

    /**
     * Declared after its accessors, and this placement does not change how Java treats it.
     */
    private Integer isSpecial;//是否是特别新闻

    private Long specialId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String content;

    private String pictureURL;
    private String fileIds;
    /**
     * Kept apart from publishTime, and no setter keeps the two in step, so whoever fills one field
     * must fill the other.
     */
    private String publishTimeStr;

    public String getPublishTimeStr() {
        return publishTimeStr;
    }

    public void setPublishTimeStr(String publishTimeStr) {
        this.publishTimeStr = publishTimeStr;
    }

    public String getFileIds() {
        return fileIds;
    }

    public void setFileIds(String fileIds) {
        this.fileIds = fileIds;
    }

    public String getPictureURL() {
        return pictureURL;
    }

    public void setPictureURL(String pictureURL) {
        this.pictureURL = pictureURL;
    }
}
