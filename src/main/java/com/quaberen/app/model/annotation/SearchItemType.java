/*
 * Names the int view types and result categories used in search, with plain codes for content
 * kinds and distinct values for special rows.
 */
package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({SearchItemType.TITLE,
        SearchItemType.HISTORY,
        SearchItemType.HOT,
        SearchItemType.USER,
        SearchItemType.NOTE,
        SearchItemType.VIDEO,
        SearchItemType.CARTOON,
        SearchItemType.RECIPES,
        SearchItemType.EAT,
        SearchItemType.WORKSHOP,
        SearchItemType.ENCYCLOPEDIAS,
        SearchItemType.ASK,
        SearchItemType.KNOWLEDGE,
        SearchItemType.COURSE_COMMON,
        SearchItemType.COURSE_YEAR_CARD,
        SearchItemType.ALL
})
public @interface SearchItemType {

    // TITLE is -1, the only negative value, so it cannot clash with any category code.
    int TITLE = -1;

    int USER = 0;

    // HISTORY (101), HOT (102) and COURSE_YEAR_CARD (103) sit above the content codes 0 to 13,
    // which leave 1, 2 and 10 unused.
    int HISTORY = 101;

    int HOT = 102;

    int NOTE = 4;

    int VIDEO = 3;

    int CARTOON = 6;

    int RECIPES = 5;

    int EAT = 7;

    int WORKSHOP = 8;

    int ENCYCLOPEDIAS = 9;

    int ASK = 11;

    int KNOWLEDGE = 12;

    int COURSE_COMMON = 13;

    // COURSE_YEAR_CARD is 103, in the high range, while COURSE_COMMON is 13, in the content range.
    int COURSE_YEAR_CARD = 103;

    // ALL is 1000, far above every other code, so it marks the combined search results.
    int ALL = 1000;




}
