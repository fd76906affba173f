/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk.api): a web page attached to a Weibo post.
 */
package com.sina.weibo.sdk.api;

public class WebpageObject {

    public String title;
    public String description;
    public String actionUrl;
    public String defaultText;
}
