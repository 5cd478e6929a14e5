package com.quaberen.app.model.annotation;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述     ：笔记类型
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({NoteItemType.TEXT, NoteItemType.ALBUM, NoteItemType.VIDEO,
        NoteItemType.USERS, NoteItemType.ADV})
public @interface NoteItemType {

    /**
     * 文本
     */
    String TEXT = "text";
    /**
     * 图集
     */
    String ALBUM = "album";
    /**
     * 视频
     */
    String VIDEO = "video";
    /**
     * 用户
     */
    String USERS = "users";
    /**
     * 广告
     */
    String ADV = "adv";

}
