/*
 * Names the int view types for rows in a user's course package list. They are numbered 1 to 3, the
 * same numbers MotherCourseIndexItemType gives its title, single-column and multi-column rows.
 */
package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        UserCoursePackageItemType.TITLE,
        UserCoursePackageItemType.COURSE_SINGLE_COLUMN,
        UserCoursePackageItemType.COURSE_MULTI_COLUMN
})
public @interface UserCoursePackageItemType {

    /**
     * 标题
     */
    int TITLE = 1;
    /**
     * 单一 课程
     */
    int COURSE_SINGLE_COLUMN = 2;
    /**
     * 多栏课程
     */
    int COURSE_MULTI_COLUMN = 3;


}
