package com.quaberen.app.util;

import android.text.TextUtils;

/**
 * 阿里云 OSS 图片缩略图地址：在原图地址后加图片处理参数，按宽度等比缩放。
 */
public class OssThumbUtil {

    private static final String OSS_PROCESS = "x-oss-process=image/resize,";

    private OssThumbUtil() {
        throw new AssertionError();
    }

    /**
     * 列表小图，宽 200
     */
    public static String getMicroUrl(String url) {
        return getThumbUrl(url, "w_200");
    }

    /**
     * 小图，宽 500
     */
    public static String getSmallUrl(String url) {
        return getThumbUrl(url, "w_500");
    }

    /**
     * 中图，宽 1000
     */
    public static String getMediumUrl(String url) {
        return getThumbUrl(url, "w_1000");
    }

    /**
     * An empty url, or one that already carries processing parameters, is returned as it is.
     */
    private static String getThumbUrl(String url, String size) {
        if (TextUtils.isEmpty(url) || url.contains("x-oss-process")) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + OSS_PROCESS + size;
    }
}
