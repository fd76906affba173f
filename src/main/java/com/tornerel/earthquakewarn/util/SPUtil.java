/*
 * Static helpers that save and read String, int, boolean and long values in one private
 * SharedPreferences file, so every caller shares the same key space. Each put opens the file,
 * writes one key through an editor, commits it, then logs the key and value. Each get returns a
 * fixed default when the key is absent and logs what it read. A key should be read with the type
 * it was written with, since SharedPreferences throws ClassCastException on a type mismatch.
 */
package com.tornerel.earthquakewarn.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 封装SharedPreferences工具类,抽取重复代码
 */
public class SPUtil {
    private final static String TAG = "SPUtil";

    /**
     * Name of the preferences file used by every method here; changing it leaves values already
     * saved under the old name unreachable.
     */
    private final static String PREFERENCES_NAME = "TORNEREL_EARTHQUACKWARM_default";

    /**
     * 存String
     * 
     * @param key
     *            key
     * @param value
     *            value
     */
    public static void putStringToSP(Context mContext, String key, String value) {
        // Context.MODE_PRIVATE keeps the file readable only by this app.
        SharedPreferences sp = mContext.getSharedPreferences(
                PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // commit() writes to disk on the calling thread and returns whether it succeeded; that
        // result is ignored, so a failed write shows up only as a missing value later.
        editor.commit();
        LogUtil.v(TAG, "put String key=" + key + ", value=" + value);
    }

    /**
     * 取String
     * 
     * @param key
     * @return 取不到为空字符串
     */
    public static String getStringFromSP(Context mContext, String key) {
        SharedPreferences sp = mContext.getSharedPreferences(
                PREFERENCES_NAME, Context.MODE_PRIVATE);
        // An absent key yields the empty string, so a stored "" and a missing key look the same to
        // callers.
        String value = sp.getString(key, "");
        LogUtil.v(TAG, "get String key=" + key + ", value=" + value);

        return value;

    }

    /**
     * 存int
     * 
     * @param key
     * @param value
     */
    public static void putIntToSP(Context mContext, String key, int value) {
        SharedPreferences sp = mContext.getSharedPreferences(
                PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();
        LogUtil.v(TAG, "put int key=" + key + ", value=" + value);
    }

    /**
     * 取int
     * 
     * @param key
     * @return 取不到为0
     */
    public static int getIntFromSP(Context mContext, String key) {
        SharedPreferences sp = mContext.getSharedPreferences(
                PREFERENCES_NAME, Context.MODE_PRIVATE);
        // The default 0 cannot be told apart from a stored 0.
        int value = sp.getInt(key, 0);
        LogUtil.v(TAG, "get int key=" + key + ", value=" + value);

        return value;
    }

    /**
     * 存boolean
     * 
     * @param key
     * @param value
     */
    public static void putBooleanToSP(Context mContext, String key,
            boolean value) {
        SharedPreferences sp = mContext.getSharedPreferences(
                PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
        LogUtil.v(TAG, "put boolean key=" + key + ", value=" + value);
    }

    /**
     * 取boolean
     * 
     * @param key
     * @return 取不到为false
     */
    public static boolean getBooleanFromSP(Context mContext, String key) {
        SharedPreferences sp = mContext.getSharedPreferences(
                PREFERENCES_NAME, Context.MODE_PRIVATE);
        // An absent key reads as false, the same as a stored false.
        boolean value = sp.getBoolean(key, false);
        LogUtil.v(TAG, "get boolean key=" + key + ", value=" + value);

        return value;
    }

    public static void putLongToSP(Context mContext, String key, long value) {
        SharedPreferences sp = mContext.getSharedPreferences(
                PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.commit();

        LogUtil.v(TAG, "put long key=" + key + ", value=" + value);
    }

    public static long getLongFromSP(Context mContext, String key) {
        SharedPreferences sp = mContext.getSharedPreferences(
                PREFERENCES_NAME, Context.MODE_PRIVATE);
        // The int literal 0 widens to a long default of 0L.
        long value = sp.getLong(key, 0);

        LogUtil.v(TAG, "get long key=" + key + ", value=" + value);

        return value;
    }

}
