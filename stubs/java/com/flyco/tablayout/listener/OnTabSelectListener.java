/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout): told when the user taps a tab.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    /** A tab other than the current one was tapped; its page is shown. */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}
