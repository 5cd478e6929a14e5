package com.quaberen.app.util;

import android.text.TextUtils;

/**
 * 笔记、评论内容的显示格式：服务端返回的换行标记与转义字符还原为普通文字
 */
public class NoteStringFormatUtil {

    private NoteStringFormatUtil() {
        throw new AssertionError();
    }

    /**
     * "&lt;br/&gt;" and "\r\n" become "\n", the entities &amp;nbsp; &amp;lt; &amp;gt; &amp;quot;
     * &amp;amp; become their characters. Null gives "".
     */
    public static String format(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return content.replaceAll("(?i)<br\\s*/?>", "\n")
                .replace("\r\n", "\n")
                .replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&amp;", "&");
    }
}
