/*
 * Stand-in for the pull-to-refresh swipe-menu list library (cn.swu.swipemenulistview): one button of a row's menu
 * (background, icon, width in pixels).
 */
package cn.swu.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {

    Drawable background;
    int icon;
    int width;

    public SwipeMenuItem(Context context) {
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
