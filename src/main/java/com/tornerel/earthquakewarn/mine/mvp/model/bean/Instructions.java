/*
 * Holds one usage-instruction entry as read-only values: id, title, cover picture address and
 * publish time.
 */
package com.tornerel.earthquakewarn.mine.mvp.model.bean;

/**
 * 使用说明
 */
public class Instructions {

    private long id;//说明ID
    private String instructionTitle;//标题
    private String instructionPicUrl;//封面图片
    private long createTime;//发布时间

    public long getId() {
        return id;
    }

    public String getInstructionTitle() {
        return instructionTitle;
    }

    public String getInstructionPicUrl() {
        return instructionPicUrl;
    }

    public long getCreateTime() {
        return createTime;
    }
}
