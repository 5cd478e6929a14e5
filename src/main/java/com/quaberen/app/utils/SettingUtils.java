/*
 * Reads and writes user settings in a private preferences file, which holds one flag for loading
 * images only over WiFi.
 */
package com.quaberen.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.quaberen.app.configs.Configs;

/**
 * 设置项，存在名为 Configs.KEY_SETTINGS 的 SharedPreferences 中
 */
public class SettingUtils {

    private static final String KEY_ONLY_WIFI_LOAD_IMG = "only_wifi_load_img";

    private SettingUtils() {
        throw new AssertionError();
    }

    /**
     * 是否仅在 WiFi 下加载图片，默认否
     */
    public static boolean getOnlyWifiLoadImg(Context context) {
        return getSettings(context).getBoolean(KEY_ONLY_WIFI_LOAD_IMG, false);
    }

    public static void setOnlyWifiLoadImg(Context context, boolean onlyWifi) {
        // apply() updates the in-memory value at once and writes the file in the background, so
        // this call does not wait on disk.
        getSettings(context).edit().putBoolean(KEY_ONLY_WIFI_LOAD_IMG, onlyWifi).apply();
    }

    private static SharedPreferences getSettings(Context context) {
        // Each call looks the file up by name, and the framework hands back one shared instance
        // per name within the process.
        return context.getApplicationContext().getSharedPreferences(Configs.KEY_SETTINGS, Context.MODE_PRIVATE);
    }
}
