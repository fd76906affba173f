/*
 * Holds one first-aid entry as read-only values: a title, a short content summary and a link to
 * its detail page, with no setters.
 */
package com.tornerel.earthquakewarn.disaster.mvp.model.bean;

/**
 * 急救知识
 */
public class FirstAidBean {

    private String firstAidTitle;//标题
    private String content;//内容摘要
    private String shareURL;//详情地址

    public String getFirstAidTitle() {
        return firstAidTitle;
    }

    public String getContent() {
        return content;
    }

    public String getShareURL() {
        return shareURL;
    }
}
