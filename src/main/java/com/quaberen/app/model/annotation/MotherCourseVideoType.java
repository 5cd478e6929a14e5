/*
 * Names the access state of a course chapter as an int from 0 to 2.
 */
package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述 ：课程章节枚举
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({
        MotherCourseVideoType.NEED_BUY,
        MotherCourseVideoType.IS_FREE,
        MotherCourseVideoType.ALREADY_BUY
})
public @interface MotherCourseVideoType {

    // NEED_BUY is 0, so an int field left at its default value reads as needing purchase.
    int NEED_BUY = 0;
    int IS_FREE = 1;
    int ALREADY_BUY = 2;
}
