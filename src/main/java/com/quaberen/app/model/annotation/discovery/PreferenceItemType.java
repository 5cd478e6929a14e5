/*
 * Layout codes for preference list items; the values are not contiguous, and zero is the default.
 */
package com.quaberen.app.model.annotation.discovery;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PreferenceItemType {
    int BIG_IMAGE = 10;
    /**
     * 默认,id对应错误
     */
    int DEFAULT = 0;
    int MULTI_IMAGE = 3;
    int SINGLE_IMAGE = 1;
    int SMALL_IMAGE = 11;
}
