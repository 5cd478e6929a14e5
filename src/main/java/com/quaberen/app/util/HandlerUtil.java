/*
 * Lazily creates a single Handler on the main looper that the whole process shares. getInstance is
 * synchronized, so two first calls at the same time still create only one.
 */
package com.quaberen.app.util;

import android.content.Context;
import android.os.Handler;

/**
 * 主线程 Handler，整个进程共用一个。
 */
public class HandlerUtil {

    private static Handler sHandler;

    private HandlerUtil() {
        throw new AssertionError();
    }

    public static synchronized Handler getInstance(Context context) {
        if (sHandler == null) {
            sHandler = new Handler(context.getMainLooper());
        }
        return sHandler;
    }
}
