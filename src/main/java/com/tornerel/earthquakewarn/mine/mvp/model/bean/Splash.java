/*
 * Holds one guide page's title and content, and both have setters, so pages can be filled in code
 * as well as read.
 */
package com.tornerel.earthquakewarn.mine.mvp.model.bean;

/**
 * 引导页
 */
public class Splash {

    private String title;//标题
    private String content;//内容

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
