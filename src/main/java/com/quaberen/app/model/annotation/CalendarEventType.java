/*
 * Names the int codes for calendar event kinds: 0 for a user-defined event and 3 to 10 for
 * tool-generated ones.
 */
package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Codes 1 and 2 are not used, and TOOL_PREGNANCY_RECIPES (5) is declared after
 * TOOL_DIETARY_GUIDELINES (6), so declaration order is not numeric order. Codes 3 to 7 carry the
 * same numbers as the matching entries in HomeTipsType, so renumbering one set without the other
 * makes them disagree.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({CalendarEventType.CUSTOM,
        CalendarEventType.TOOL_SCHEDULE,
        CalendarEventType.TOOL_VACCINATION,
        CalendarEventType.TOOL_DIETARY_GUIDELINES,
        CalendarEventType.TOOL_PREGNANCY_RECIPES,
        CalendarEventType.TOOL_HEIGHT,
        CalendarEventType.TOOL_PREGNANT_WEEK,
        CalendarEventType.TOOL_BABY_WEEK,
        CalendarEventType.TOOL_WEIGHT})
public @interface CalendarEventType {


    /**
     * 自定义类型
     */
    int CUSTOM = 0;

    /**
     * 作息日程
     */
    int TOOL_SCHEDULE = 3;

    /**
     * 疫苗注射
     */
    int TOOL_VACCINATION = 4;

    /**
     * 合理膳食
     */
    int TOOL_DIETARY_GUIDELINES = 6;

    /**
     * 健康食谱
     */
    int TOOL_PREGNANCY_RECIPES = 5;

    /**
     * 身高体重
     */
    int TOOL_HEIGHT = 7;

    /**
     * 孕周查询
     */
    int TOOL_PREGNANT_WEEK = 8;

    /**
     * 宝宝周龄
     */
    int TOOL_BABY_WEEK = 9;

    /**
     * 宝宝体重数据
     */
    int TOOL_WEIGHT = 10;


}
