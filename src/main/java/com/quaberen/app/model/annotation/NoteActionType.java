/*
 * Names the int codes for actions on a note and its comments, from reading (0) through likes,
 * follows, comments and deletions, numbered 0 to 8 with no gaps.
 */
package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({NoteActionType.READ_COUNT,
        NoteActionType.ADD_SUPPORT,
        NoteActionType.FOLLOW,
        NoteActionType.COMMENT,
        NoteActionType.NOTE_DELETE,
        NoteActionType.REPLY,
        NoteActionType.COMMENT_DELETE,
        NoteActionType.COMMENT_SUPPORT,
        NoteActionType.REPLY_DELETE
})
public @interface NoteActionType {


    /**
     * 阅读量
     */
    int READ_COUNT = 0;
    /**
     * 点赞
     */
    int ADD_SUPPORT = 1;
    /**
     * 关注
     */
    int FOLLOW = 2;
    /**
     * 评论
     */
    int COMMENT = 3;
    /**
     * 删除笔记
     */
    int NOTE_DELETE = 4;

    /**
     * 楼层评论
     */
    int REPLY = 5;

    /**
     * 删除评论
     */
    int COMMENT_DELETE = 6;
    /**
     * 评论点赞
     */
    int COMMENT_SUPPORT = 7;

    // REPLY_DELETE takes 8, the next free code after COMMENT_SUPPORT. It pairs with REPLY (5) in
    // the same way COMMENT_DELETE (6) pairs with COMMENT (3).
    int REPLY_DELETE = 8;
}
