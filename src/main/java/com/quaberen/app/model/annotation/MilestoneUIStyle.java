/*
 * Names the decoration styles for milestone rows: none, points on one or both sides, a line, or a
 * single dot.
 */
package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({MilestoneUIStyle.NONE, MilestoneUIStyle.POINT_RIGHT, MilestoneUIStyle.POINT_LEFT_RIGHT, MilestoneUIStyle.LINE,MilestoneUIStyle.POINT_LEFT,MilestoneUIStyle.POINT})
public @interface MilestoneUIStyle {



    // NONE is 0. POINT_LEFT is 4, after LINE at 3, so the side variants are not numbered next to
    // each other.
    int NONE = 0;
    /**
     * 右
     */
    int POINT_RIGHT = 1;
    /**
     * 左右
     */
    int POINT_LEFT_RIGHT = 2;
    /**
     * 线条
     */
    int LINE = 3;

    /**
     * 左
     */
    int POINT_LEFT = 4;

    /**
     * 圆点
     */
    int POINT = 5;



}
