/*
 * Names the int view types for rows in a home list, from a title row (0) through content kinds up
 * to course (8), plus four extra row kinds.
 */
package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Code 6 is not used. PRIZE_DRAW and the rows after it start at 99, well above the content codes 0
 * to 8, so new content codes can be added below 99 without clashing with them.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({
        HomeCarefullyChosenItemType.TITLE,
        HomeCarefullyChosenItemType.SUBJECT_ITEM,
        HomeCarefullyChosenItemType.ENCYCLOPEDIA,
        HomeCarefullyChosenItemType.BREEDING_HOT_SPOTS,
        HomeCarefullyChosenItemType.VIDEO,
        HomeCarefullyChosenItemType.QA,
        HomeCarefullyChosenItemType.RECIPE,
        HomeCarefullyChosenItemType.COURSE,
        HomeCarefullyChosenItemType.PRIZE_DRAW,
        HomeCarefullyChosenItemType.SUBJECT_MANTLE,
        HomeCarefullyChosenItemType.SUBJECT_MORE,
        HomeCarefullyChosenItemType.RECIPE_MANTLE

})
public @interface HomeCarefullyChosenItemType {

    int TITLE = 0;
    int SUBJECT_ITEM = 1;
    int ENCYCLOPEDIA = 2;
    int BREEDING_HOT_SPOTS = 3;
    int VIDEO = 4;
    int QA = 5;
    int RECIPE = 7;
    int COURSE = 8;
    int PRIZE_DRAW = 99;
    int SUBJECT_MANTLE = 100;
    int SUBJECT_MORE = 101;
    int RECIPE_MANTLE = 102;




}
