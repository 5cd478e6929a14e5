/*
 * A single source-retained int code naming the one web view measure kind.
 */
package com.quaberen.app.model.annotation.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WebViewMeasureType {
    int SUBJECT = 1;
}
