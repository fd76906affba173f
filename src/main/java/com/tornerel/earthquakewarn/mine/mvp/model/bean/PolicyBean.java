/*
 * Carries the text of a service agreement or privacy policy.
 */
package com.tornerel.earthquakewarn.mine.mvp.model.bean;

/**
 * 服务协议、隐私政策
 */
public class PolicyBean {

    private String exceptionsContent;//协议内容

    public String getExceptionsContent() {
        return exceptionsContent;
    }
}
