package com.quaberen.app.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 资讯分页：一页 20 条，由 15 条资讯和 5 条图集拼成，直到其中一种取完。
 */
public class PageUtil {

    /** 每页资讯条数 */
    public static final int NEWS_PAGE_SIZE = 15;
    /** 每页图集条数 */
    public static final int PIC_PAGE_SIZE = 5;

    private PageUtil() {
        throw new AssertionError();
    }

    /**
     * Pages that hold both a full 15 news and a full 5 pictures: 40 news and 12 pictures give
     * min(2, 2) = 2.
     */
    public static int getCommonPage(int newsNum, int picNum) {
        return Math.min(newsNum / NEWS_PAGE_SIZE, picNum / PIC_PAGE_SIZE);
    }

    /**
     * Items left over after the full 5-item picture pages: 12 gives 2.
     * The remainder is always taken by the picture page size of 5, whatever kind of count is
     * passed.
     */
    public static int getInfoRemain(int num) {
        return num % PIC_PAGE_SIZE;
    }

    /**
     * Joins urls with commas. A null or empty list gives "".
     */
    public static String listToString(List<String> list) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        return TextUtils.join(",", list);
    }

    /**
     * Splits a comma-joined string back into its items. Empty gives null.
     */
    public static List<String> stringToList(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        return new ArrayList<>(Arrays.asList(text.split(",")));
    }
}
