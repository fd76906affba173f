/*
 * Holds a single url, read through getUrl; it has no setter.
 */
package com.tornerel.earthquakewarn.common.mvp.model.bean;

/**
 * 推送附加字段（JPush extras 的json），url为点击后打开的页面地址
 */
public class ExtrasBean {

    private String url;//页面地址

    public String getUrl() {
        return url;
    }
}
