/*
 * Pairs a subscription topic string with the drill unit's display name; both are read-only.
 */
package com.tornerel.earthquakewarn.model;

/**
 * 演练单位（订阅主题）
 */
public class Topic {

	private String topic; // 主题
	private String topicName; // 单位名称

	public String getTopic() {
		return topic;
	}

	public String getTopicName() {
		return topicName;
	}
}
