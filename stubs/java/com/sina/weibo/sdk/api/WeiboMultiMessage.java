/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk.api): a Weibo post (text and an attached web page).
 */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public TextObject textObject;
    public WebpageObject mediaObject;
}
