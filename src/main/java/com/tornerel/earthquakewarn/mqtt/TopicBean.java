package com.tornerel.earthquakewarn.mqtt;

/**
 * 订阅主题变更：type 0预警主题 1速报主题 2替换公共主题 3添加公共主题 4删除公共主题
 */
public class TopicBean {

    private int type;//变更类型
    private String topics;//主题，多个以逗号分隔

    public TopicBean(int type, String topics) {
        this.type = type;
        this.topics = topics;
    }

    public int getType() {
        return type;
    }

    public String getTopics() {
        return topics;
    }
}
