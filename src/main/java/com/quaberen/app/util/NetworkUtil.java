/*
 * Reads the active NetworkInfo through the application context's ConnectivityManager. It reduces
 * that either to a connected or not-connected answer, or to one of four int codes.
 */
package com.quaberen.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具类
 */
public class NetworkUtil {

    /**
     * Values of getCurrentNetType; the server receives them as the net-mode header.
     */
    public static final int NET_TYPE_NONE = 0;
    public static final int NET_TYPE_WIFI = 1;
    public static final int NET_TYPE_MOBILE = 2;
    public static final int NET_TYPE_OTHER = 3;

    private NetworkUtil() {
        throw new AssertionError();
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A network that is still connecting counts as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * 当前网络类型：0 无网络，1 WiFi，2 移动网络，3 其它
     */
    public static int getCurrentNetType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NET_TYPE_NONE;
        }
        // Only Wi-Fi and mobile get their own codes. Any other connected type, such as ethernet,
        // returns 3.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NET_TYPE_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NET_TYPE_MOBILE;
            default:
                return NET_TYPE_OTHER;
        }
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        // A null context gives null, so both public methods then report no network.
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
