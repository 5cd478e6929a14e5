package com.quaberen.core.util;

import android.widget.Toast;

/**
 * 短时间 Toast，使用 AppUtils 保存的全局 Context。
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(String msg) {
        Toast.makeText(AppUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        Toast.makeText(AppUtils.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
