/*
 * Names the note sort orders as single-digit strings from "0" to "5".
 */
package com.quaberen.app.model.annotation;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The values are Strings, so "0" must be compared with equals, not as the number 0. Text order and
 * numeric order agree here only because every value is a single digit.
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({NoteSortType.HOT, NoteSortType.TIMELINE, NoteSortType.TOTAL_CLICK, NoteSortType.WEEK_CLICK, NoteSortType.DAY_CLICK, NoteSortType.DAY_SUPPORT})
public @interface NoteSortType {


    /**
     * 最热
     */
    String HOT = "0";
    /**
     * 最近
     */
    String TIMELINE = "1";
    /**
     * 最多浏览
     */
    String TOTAL_CLICK = "2";
    /**
     * 本周精选
     */
    String WEEK_CLICK = "3";
    /**
     * 当日排行
     */
    String DAY_CLICK = "4";
    /**
     * 推荐
     */
    String DAY_SUPPORT = "5";


}
