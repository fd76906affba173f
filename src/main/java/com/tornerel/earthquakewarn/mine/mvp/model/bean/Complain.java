/*
 * Holds one complaint reason option: a numeric type, a display name and a selected flag.
 */
package com.tornerel.earthquakewarn.mine.mvp.model.bean;

/**
 * 投诉原因
 */
public class Complain {

    private int type;//原因类型
    private String name;//原因名称
    private boolean check;//是否选中

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * check is the only field with a setter, so type and name stay read-only.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
