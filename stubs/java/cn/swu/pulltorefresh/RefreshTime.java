/*
 * Stand-in for the pull-to-refresh swipe-menu list library (cn.swu.pulltorefresh): the time of the last pull to
 * refresh, kept in shared preferences ("" before the first).
 */
package cn.swu.pulltorefresh;

import android.content.Context;

public class RefreshTime {

    private static final String PREFS = "cn.swu.pulltorefresh.RefreshTime";
    private static final String KEY = "refresh_time";

    public static String getRefreshTime(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, "");
    }

    public static void setRefreshTime(Context context, String time) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, time).apply();
    }
}
