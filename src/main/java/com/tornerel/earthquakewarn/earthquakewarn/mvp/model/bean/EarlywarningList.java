/*
 * Pairs the reports of one event with the position of the selected report; setList copies the
 * given list into a new ArrayList and keeps null as null.
 */
package com.tornerel.earthquakewarn.earthquakewarn.mvp.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开多报详情的事件：一个事件的各报和选中的那一报
 */
public class EarlywarningList {

    private int item;// 选中的位置
    private ArrayList<Earlywarning> list;// 各报

    public int getItem() {
        return item;
    }

    public void setItem(int item) {
        this.item = item;
    }

    public ArrayList<Earlywarning> getList() {
        return list;
    }

    public void setList(List<Earlywarning> list) {
        this.list = list == null ? null : new ArrayList<>(list);
    }
}
