/*
 * Names the int view types for rows on a tryout detail page: text, image, report and user.
 */
package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        TryoutDetailItemType.TEXT,
        TryoutDetailItemType.IMAGE,
        TryoutDetailItemType.REPORT,
        TryoutDetailItemType.USER,})
public @interface TryoutDetailItemType {


    // The values run 1 to 4 with no gaps, and none of them uses 0.
    int TEXT = 1;

    int IMAGE = 2;

    int REPORT =3;

    int USER = 4;

}
