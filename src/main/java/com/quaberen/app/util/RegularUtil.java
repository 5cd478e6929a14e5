package com.quaberen.app.util;

import android.text.Html;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 正则校验与文字处理
 */
public class RegularUtil {

    /** 11 位手机号，1 开头，第二位 3-9 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");

    private RegularUtil() {
        throw new AssertionError();
    }

    /**
     * 是否为手机号，null 为 false
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 是否为邮箱地址，null 为 false
     */
    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * Text of an HTML fragment: tags dropped and entities decoded, e.g. "&lt;b&gt;" is "<b>" and
     * "<p>a&amp;b</p>" is "a&b". Null gives "".
     */
    public static String formatHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        return Html.fromHtml(html).toString().trim();
    }

    /**
     * File suffix without the dot: "/a/b.JPG" gives "JPG". No dot in the file name gives "".
     */
    public static String parseSuffix(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
