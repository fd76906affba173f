/*
 * Gathers what one share needs: title, summary, link, an image address used for QQ and Weibo, a
 * Bitmap thumbnail used for WeChat, and a flag choosing WeChat Moments. Every field has a setter,
 * so a caller fills it step by step before sharing.
 */
package com.tornerel.earthquakewarn.model;

import android.graphics.Bitmap;

/**
 * 分享的内容
 */
public class ShareContent {

	private String title; // 标题
	private String summary; // 摘要
	private String shareUrl; // 链接
	private String imageUrl; // 图片地址（QQ、微博）
	/**
	 * Holds the image itself in memory, not a path.
	 */
	private Bitmap thumb; // 缩略图（微信）
	/**
	 * Only matters for WeChat: true posts to Moments.
	 */
	private boolean shareToFriends; // 微信：分享到朋友圈

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public Bitmap getThumb() {
		return thumb;
	}

	public void setThumb(Bitmap thumb) {
		this.thumb = thumb;
	}

	public boolean isShareToFriends() {
		return shareToFriends;
	}

	public void setShareToFriends(boolean shareToFriends) {
		this.shareToFriends = shareToFriends;
	}
}
