/*
 * Holds the fields of one web-page share. WechatShareTools.shareURL copies them into the WeChat
 * message and uses the app icon when thumbData is null. It is Serializable with a fixed
 * serialVersionUID, so instances can be put into a Bundle.
 */
package com.tornerel.earthquakewarn.base.utils.wechat;

import java.io.Serializable;

/**
 * 分享到微信的网页：链接、标题、描述和缩略图（为null时用应用图标）
 */
public class WechatShareModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String url;
    private String title;
    private String description;
    /**
     * The constructor stores the caller's array and getThumbData returns that same array, so later
     * changes to it show through.
     */
    private byte[] thumbData;

    public WechatShareModel(String url, String title, String description, byte[] thumbData) {
        this.url = url;
        this.title = title;
        this.description = description;
        this.thumbData = thumbData;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public byte[] getThumbData() {
        return thumbData;
    }
}
