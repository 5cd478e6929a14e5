package com.quaberen.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具，全应用共用一个文件。需先在 Application 中调用 AppUtils.init。
 */
public class SpUtil {

    /**
     * 存储文件名；com.quaberen.app.utils.SharePrefUtil 经由本类读写同一个文件。
     */
    private static final String FILE_NAME = "quaberen_config";

    private static SpUtil sInstance;
    private final SharedPreferences mSp;
    private final Context mContext;

    private SpUtil(Context context) {
        mContext = context;
        mSp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** The store of the running Application (a new one after each fresh start, as in each test). */
    public static synchronized SpUtil getInstance() {
        if (sInstance == null || sInstance.mContext != AppUtils.getContext()) {
            sInstance = new SpUtil(AppUtils.getContext());
        }
        return sInstance;
    }

    public void putString(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    public void putLong(String key, long value) {
        mSp.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return mSp.getLong(key, defValue);
    }

    public void remove(String key) {
        mSp.edit().remove(key).apply();
    }
}
