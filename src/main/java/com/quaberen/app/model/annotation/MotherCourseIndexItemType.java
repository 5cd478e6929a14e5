/*
 * Names the int view types for rows on the course home page, numbered 1 to 7 with no gaps.
 */
package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述 ：课程首页中的ItemType枚举
 */

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        MotherCourseIndexItemType.TITLE,
        MotherCourseIndexItemType.COURSE_SINGLE_COLUMN,
        MotherCourseIndexItemType.COURSE_MULTI_COLUMN,
        MotherCourseIndexItemType.PREFERENTIAL,
        MotherCourseIndexItemType.RECOMMEND,
        MotherCourseIndexItemType.YEAR_CARD,
        MotherCourseIndexItemType.MORE
})
public @interface MotherCourseIndexItemType {

    // These numbers overlap those in MotherCourseIndexListType: MORE here is 7, the same as BEST
    // there. An int checked against the wrong annotation can therefore match the wrong meaning.
    int TITLE = 1;
    int COURSE_SINGLE_COLUMN = 2;
    int COURSE_MULTI_COLUMN = 3;
    int PREFERENTIAL = 4;
    int RECOMMEND = 5;
    int YEAR_CARD = 6;
    int MORE = 7;

}
