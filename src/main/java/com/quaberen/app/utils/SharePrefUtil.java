/*
 * Offers the context-taking save and get calls for strings, ints, booleans and longs, plus remove.
 * Each call is forwarded to the SpUtil singleton with the same key and default value, and no call
 * keeps any state of its own.
 */
package com.quaberen.app.utils;

import android.content.Context;

import com.quaberen.core.util.SpUtil;

/**
 * 旧的 SharedPreferences 入口，读写的是 {@link SpUtil} 的同一个文件与同样的键。
 * context 参数只为兼容旧调用，存储由 Application 中的 AppUtils.init 初始化。
 */
public class SharePrefUtil {

    private SharePrefUtil() {
    }

    public static void saveString(Context context, String key, String value) {
        // Each save has a matching get that takes a default, so read a key with the getter for the
        // type it was saved as, for example saveInt then getInt.
        SpUtil.getInstance().putString(key, value);
    }

    public static String getString(Context context, String key, String defValue) {
        return SpUtil.getInstance().getString(key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        SpUtil.getInstance().putInt(key, value);
    }

    public static int getInt(Context context, String key, int defValue) {
        return SpUtil.getInstance().getInt(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        SpUtil.getInstance().putBoolean(key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return SpUtil.getInstance().getBoolean(key, defValue);
    }

    public static void saveLong(Context context, String key, long value) {
        SpUtil.getInstance().putLong(key, value);
    }

    public static long getLong(Context context, String key, long defValue) {
        return SpUtil.getInstance().getLong(key, defValue);
    }

    public static void remove(Context context, String key) {
        // Clears the key through SpUtil, whatever type was stored under it.
        SpUtil.getInstance().remove(key);
    }
}
