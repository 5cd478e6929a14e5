/*
 * Names the two row types in a tryout rules list: header (1) and content (2).
 */
package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        TryoutRuleItemType.HEADER,
        TryoutRuleItemType.CONTENT
})
public @interface TryoutRuleItemType {

    // The values start at 1, not 0.
    int HEADER = 1;

    int CONTENT = 2;
}
