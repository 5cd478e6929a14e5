package com.quaberen.app.util;

import android.net.Uri;
import android.text.TextUtils;

import com.quaberen.core.util.SpUtil;

/**
 * H5 页面地址工具
 */
public class WebViewUtil {

    private WebViewUtil() {
        throw new AssertionError();
    }

    /**
     * Appends the stored user id as uid, "0" when none is stored. For example ".../v?id=7" becomes
     * ".../v?id=7&uid=15", and ".../v" becomes ".../v?uid=15". An empty url is returned as it is.
     */
    public static String getFormatUserIdString(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String uid = SpUtil.getInstance().getString("user_id", "0");
        return url + (url.contains("?") ? "&" : "?") + "uid=" + uid;
    }

    /**
     * Value of the query parameter name in url, or null when the url has no such parameter.
     */
    public static String getValueByName(String url, String name) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
            return null;
        }
        return Uri.parse(url).getQueryParameter(name);
    }
}
