/*
 * Passes the network availability check to the same-named helper in the util package, so callers
 * can keep this package.
 */
package com.quaberen.app.utils;

import android.content.Context;

/**
 * 网络状态工具类，实现见 {@link com.quaberen.app.util.NetworkUtil}
 */
public class NetworkUtil {

    private NetworkUtil() {
        throw new AssertionError();
    }

    public static boolean isNetworkAvailable(Context context) {
        return com.quaberen.app.util.NetworkUtil.isNetworkAvailable(context);
    }
}
