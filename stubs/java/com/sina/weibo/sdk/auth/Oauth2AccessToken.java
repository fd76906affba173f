/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk.auth): what a granted authorisation holds (never made here).
 */
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {

    private final String uid;

    Oauth2AccessToken(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
