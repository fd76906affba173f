/*
 * Receives item clicks by position; the expand callback also gets the clicked view.
 */
package com.tornerel.earthquakewarn.common.mvp.model;

import android.view.View;

public interface OnItemClick {
    /**
     * 展开详情的状态回调
     */
    void onclick(int p, View view);

    /**
     * 头像点击状态回调
     */
    void headClick(int p);
}
