/*
 * Stand-in for the pull-to-refresh swipe-menu list library (cn.swu.swipemenulistview): fills the menu of a row.
 */
package cn.swu.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
