/*
 * Carries one disaster report as read-only data: reporter avatar and name, report time as text, a
 * text message and a voice address, a longitude and latitude pair, and a list of picture
 * addresses. No field has a setter, so values cannot be changed through this class after it is
 * filled.
 */
package com.tornerel.earthquakewarn.model;

import java.util.List;

/**
 * 灾情上报
 */
public class DangerReport {

	private String headPortrait; // 头像地址
	private String userName; // 用户名
	private String createTime; // 上报时间
	private String textMsg; // 文字内容
	private String voiceMsg; // 语音地址
	private double locationX; // 经度
	private double locationY; // 纬度
	private List<String> picUrlList; // 图片地址

	public String getHeadPortrait() {
		return headPortrait;
	}

	public String getUserName() {
		return userName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getTextMsg() {
		return textMsg;
	}

	public String getVoiceMsg() {
		return voiceMsg;
	}

	public double getLocationX() {
		return locationX;
	}

	public double getLocationY() {
		return locationY;
	}

	public List<String> getPicUrlList() {
		return picUrlList;
	}
}
