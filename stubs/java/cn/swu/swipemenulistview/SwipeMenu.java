/*
 * Stand-in for the pull-to-refresh swipe-menu list library (cn.swu.swipemenulistview): the menu a row shows when
 * swiped to the left; its view is a row of the items' buttons.
 */
package cn.swu.swipemenulistview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    /** Hears a tap on the item at index. */
    public interface OnItemTapListener {
        void onItemTap(SwipeMenu menu, int index);
    }

    private final List<SwipeMenuItem> mItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    public LinearLayout createView(Context context, final OnItemTapListener listener) {
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < mItems.size(); i++) {
            SwipeMenuItem item = mItems.get(i);
            ImageView button = new ImageView(context);
            button.setBackground(item.background);
            if (item.icon != 0) {
                button.setImageResource(item.icon);
            }
            button.setScaleType(ImageView.ScaleType.CENTER);
            final int index = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemTap(SwipeMenu.this, index);
                }
            });
            view.addView(button, new LinearLayout.LayoutParams(item.width, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        return view;
    }
}
