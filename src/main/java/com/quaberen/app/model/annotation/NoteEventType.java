package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述     ：笔记事件类型
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({NoteEventType.NOTE,
        NoteEventType.TRYOUT_REPORT,
        NoteEventType.SUBJECT,
        NoteEventType.PREFERENCE,
        NoteEventType.EXPERT
})
public @interface NoteEventType {

    /**
     * 笔记 发布
     */
    int NOTE = 1;
    /**
     * 试用 报告 发布
     */
    int TRYOUT_REPORT = 2;
    /**
     * 话题
     */
    int SUBJECT = 3;
    /**
     * 发现·好物推荐
     */
    int PREFERENCE = 4;
    /**
     * 专家圈
     */
    int EXPERT = 5;

}
