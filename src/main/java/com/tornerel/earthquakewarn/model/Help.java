/*
 * Holds one help request as read-only data: requester id, avatar and name, request time, text and
 * voice messages, location, pictures, rescuer count, a state code and the rescuer's id. It is
 * Serializable for Java serialization.
 */
package com.tornerel.earthquakewarn.model;

import java.io.Serializable;
import java.util.List;

/**
 * 求助信息
 */
public class Help implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * A primitive long, unlike id and rescuerId, so it reads as 0 rather than null when unset.
	 */
	private long userId; // 求助人ID
	private String headPortrait; // 头像地址
	private String userName; // 用户名
	private String helpTime; // 求助时间
	private String textMsg; // 文字内容
	private String voiceMsg; // 语音地址
	private double locationX; // 经度
	private double locationY; // 纬度
	private List<String> picUrlList; // 图片地址
	private int rescuerNum; // 救援人数
	/**
	 * Only state 0, asking for help, is named here; other values are not defined in this class.
	 */
	private int state; // 状态：0求助中
	/**
	 * Boxed Long, so it is null while no rescuer is recorded.
	 */
	private Long rescuerId; // 救援人ID

	public Long getId() {
		return id;
	}

	public long getUserId() {
		return userId;
	}

	public String getHeadPortrait() {
		return headPortrait;
	}

	public String getUserName() {
		return userName;
	}

	public String getHelpTime() {
		return helpTime;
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

	public int getRescuerNum() {
		return rescuerNum;
	}

	public int getState() {
		return state;
	}

	public Long getRescuerId() {
		return rescuerId;
	}
}
