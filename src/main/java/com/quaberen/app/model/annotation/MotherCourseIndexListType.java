/*
 * Names the int codes for the course list categories, numbered 7 to 11.
 */
package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述 ：最热页面警告类型
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({
        MotherCourseIndexListType.BEST,
        MotherCourseIndexListType.PREFERENTIAL,
        MotherCourseIndexListType.RECOMMEND,
        MotherCourseIndexListType.YEAR_CARD,
        MotherCourseIndexListType.CATEGORY
})
public @interface MotherCourseIndexListType {
    // PREFERENTIAL, RECOMMEND and YEAR_CARD share names with MotherCourseIndexItemType but not
    // numbers; for example PREFERENTIAL is 8 here and 4 there.
    int BEST = 7;
    int PREFERENTIAL = 8;
    int RECOMMEND = 9;
    int YEAR_CARD = 10;
    int CATEGORY = 11;
}
