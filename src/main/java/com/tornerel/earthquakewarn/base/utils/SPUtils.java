/*
 * Static helpers over one private preferences file, share_data, which every method opens by name.
 * put picks the typed setter from the value's runtime type, and the getters read each type back
 * with a default for missing keys. remove and clear edit the same file. Writes go through apply,
 * so later reads see them at once while the disk write happens in the background.
 */
package com.tornerel.earthquakewarn.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.SharedPreferencesCompat;

import java.util.Set;

/**
 * SharedPreferences工具类
 */
public class SPUtils {
    //设置文件名
    public static final String FILE_NAME = "share_data";

    private SPUtils() {
    }

    /**
     * SharedPreferences 存储
     *
     * @param context
     * @param key
     * @param value
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Integer, Boolean, Float and Long keep their types. Anything else, such as a Double, is
        // stored as its toString text and must be read with getString, and a null value throws
        // NullPointerException at toString.
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (int) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (long) value);
        } else {
            editor.putString(key, value.toString());
        }
		 // apply是异步提交，commit是同步提交
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }
	
	/**
	 * SharedPreferences 获取
	 *
	 * @param context
	 * @param key
	 * @param defValue
	 * @return
	 */
    public static String getString(Context context, String key, String defValue) {
        // Reading a key with a getter of a different type than the one it was stored with throws
        // ClassCastException.
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }

    public static float getFloat(Context context, String key, float defValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getFloat(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getLong(key, defValue);
    }

    public static Set<String> getStringSet(Context context, String key, Set<String> defValues) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // put stores a Set as its toString text, so a key written that way throws
        // ClassCastException here.
        return sp.getStringSet(key, defValues);
    }


	/**
	 * 移除某个对应的Key值
	 */
	public static void remove(Context context, String key){
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Removing a key that is absent leaves the file unchanged.
        editor.remove(key);
       SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }
	/**
	 * 清除所有数据
	 */
	public static void clear(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Empties only share_data; other preference files are untouched.
        editor.clear();
        SharedPreferencesCompat.EditorCompat.getInstance().apply(editor);
    }



}
