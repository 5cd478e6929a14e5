/*
 * Reads the distribution channel from the manifest meta-data and keeps a set of push tags in
 * private SharedPreferences. addTags merges new tags into the stored set, and clearTags removes
 * the whole set. Both use the application context, so any Context can be passed.
 */
package com.quaberen.app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 渠道名与推送标签。
 * 本构建不带推送 SDK：用户的推送标签只记在本地（SharedPreferences "umeng_push" 的 tags），
 * 接入推送服务时由这里同步。
 */
public class UMengUtil {

    /** AndroidManifest application 下的 meta-data 名，值为渠道名 */
    private static final String META_CHANNEL = "UMENG_CHANNEL";
    private static final String PREFS_PUSH = "umeng_push";
    private static final String KEY_TAGS = "tags";

    private UMengUtil() {
        throw new AssertionError();
    }

    /**
     * 渠道名，manifest 中没有配置时为 ""
     */
    public static String getChannelName(Context context) {
        // A missing meta-data bundle, a missing entry or a package lookup failure all end in "".
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                Object channel = metaData.get(META_CHANNEL);
                if (channel != null) {
                    // String.valueOf is used because meta-data may come back as a number rather
                    // than a String, for example 1001 is returned as "1001".
                    return String.valueOf(channel);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 添加推送标签，已有的标签保留
     */
    public static void addTags(Context context, String... tags) {
        if (tags == null || tags.length == 0) {
            return;
        }
        SharedPreferences sp = getPushPrefs(context);
        // The stored set is copied before it is changed, because the set from getStringSet must
        // not be modified in place. Tags that are already stored are kept once, since a Set holds
        // no duplicates.
        Set<String> saved = new HashSet<>(sp.getStringSet(KEY_TAGS, new HashSet<String>()));
        saved.addAll(Arrays.asList(tags));
        // apply() writes to memory at once and to disk in the background, so a read straight after
        // this sees the new tags.
        sp.edit().putStringSet(KEY_TAGS, saved).apply();
    }

    /**
     * 清除全部推送标签
     */
    public static void clearTags(Context context) {
        getPushPrefs(context).edit().remove(KEY_TAGS).apply();
    }

    private static SharedPreferences getPushPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_PUSH, Context.MODE_PRIVATE);
    }
}
