/*
 * Source-retained int codes one to five identifying home tabs; the annotation itself is discarded
 * at compile time.
 */
package com.quaberen.app.model.annotation.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * HomeFragment Tab标识
 */
@Retention(RetentionPolicy.SOURCE)
public @interface HomeTabItemType {
    int CAREFULLY_CHOSEN = 1;
    int EXPERT = 4;
    int NURTURE_TABLOID = 2;
    int STORY = 5;
    int VIDEO = 3;
}
