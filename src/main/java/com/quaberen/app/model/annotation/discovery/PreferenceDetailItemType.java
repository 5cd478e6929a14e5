/*
 * Row kinds one to nine for a preference detail list: text, image, product and share rows, comment
 * title, item and empty rows, then recommend title and item rows.
 */
package com.quaberen.app.model.annotation.discovery;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PreferenceDetailItemType {
    int COMMENT_EMPTY = 7;
    int COMMENT_ITEM = 6;
    int COMMENT_TITLE = 5;
    int IMAGE = 2;
    int PRODUCT = 3;
    int RECOMMEND_ITEM = 9;
    int RECOMMEND_TITLE = 8;
    int SHARE = 4;
    /**
     * 文字
     */
    int TEXT = 1;

}
