/*
 * Names the int view types for rows in a note feed, numbered 1 to 9 with no gaps.
 */
package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述     ：笔记类型
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({NoteType.ITEM_TOP, NoteType.ITEM_TITLE, NoteType.ITEM_NOTE, NoteType.ITEM_AD, NoteType.ITEM_VIDEO, NoteType.ITEM_EMPTY, NoteType.ITEM_USER, NoteType.ITEM_RECOMMEND_USER, NoteType.ITEM_HOT_USER})
public @interface NoteType {

    /**
     * 广告
     */
    int ITEM_TOP = 1;
    /**
     * 笔记
     */
    int ITEM_NOTE = 2;
    /**
     * 推荐用户
     */
    int ITEM_RECOMMEND_USER = 3;
    /**
     * 推荐广告
     */
    int ITEM_AD = 4;
    /**
     * 视频
     */
    int ITEM_VIDEO = 5;

    /**
     * 标题
     */
    int ITEM_TITLE = 6;

    /**
     * 用户 列表
     */
    int ITEM_USER = 7;

    // ITEM_EMPTY takes 8, after ITEM_USER. The declaration order here differs from the order of
    // the IntDef list, which has no effect on the values.
    int ITEM_EMPTY = 8;

    // ITEM_HOT_USER is 9, the highest code. A new row type would take 10.
    int ITEM_HOT_USER = 9;


}
