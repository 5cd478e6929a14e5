/*
 * Tells the two course kinds apart: 0 for an ordinary course and 1 for a year-card course.
 */
package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述 ：课程类型
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({
        MotherCourseType.COMMON,
        MotherCourseType.YEAR_CARD
})
public @interface MotherCourseType {

    // COMMON takes 0, so a field left at its default value counts as an ordinary course.
    int COMMON = 0;
    int YEAR_CARD = 1;
}
