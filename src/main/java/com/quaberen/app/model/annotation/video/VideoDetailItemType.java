/*
 * Row kinds zero to six for a video detail list: a title row, video item, empty and more rows, and
 * the same three for comments.
 */
package com.quaberen.app.model.annotation.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VideoDetailItemType {
    int COMMENT_EMPTY = 5;
    int COMMENT_ITEM = 4;
    int COMMENT_MORE = 6;
    /**
     * 标题栏
     */
    int TITLE = 0;
    int VIDEO_EMPTY = 2;
    int VIDEO_ITEM = 1;
    int VIDEO_MORE = 3;
}
