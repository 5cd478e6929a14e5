package com.quaberen.core.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

/**
 * 应用级工具：保存全局 Context，网络、应用市场、文字长度、View 可见比例等。
 * The Application calls init(this) in onCreate; SpUtil, ToastUtils and DeviceUtil read the
 * context kept here.
 */
public class AppUtils {

    private static Context sContext;

    private AppUtils() {
    }

    /**
     * 在 Application.onCreate 中调用一次。
     */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("AppUtils.init(Context) has not been called");
        }
        return sContext;
    }

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 打开应用市场中该包名的详情页，没有应用市场时什么也不做
     */
    public static void goAppShop(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 计算文字长度：一个汉字（或其他非 ASCII 字符）算 1，两个英文字母、数字或符号算 1，四舍五入。
     * 例如 "你好ab" 为 3。
     */
    public static long calculateLength(CharSequence text) {
        double length = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c > 0 && c < 128) {
                length += 0.5;
            } else {
                length += 1;
            }
        }
        return Math.round(length);
    }

    /**
     * View 在屏幕上露出部分的高度占其总高度的百分比（0~100）。未显示或高度为 0 时为 0。
     */
    public static int getVisiblePercent(View view) {
        if (view == null || !view.isShown() || view.getHeight() <= 0) {
            return 0;
        }
        Rect rect = new Rect();
        if (!view.getLocalVisibleRect(rect)) {
            return 0;
        }
        return rect.height() * 100 / view.getHeight();
    }
}
