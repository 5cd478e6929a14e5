package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述     ：笔记来源枚举
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({NoteFromType.NOTE_PUBLISH,
        NoteFromType.MAIN_SQUARE,
        NoteFromType.MAIN_ATTENTION,
        NoteFromType.MAIN_HOME,
        NoteFromType.USER_CENTER,
        NoteFromType.DETAIL,
        NoteFromType.USER_ATTENTION,
        NoteFromType.USER_FOLLOW,
        NoteFromType.USER_FOLLOW_ADD,
        NoteFromType.USER_NOTE_SUPPORT,
        NoteFromType.TOPIC_DETAIL,
        NoteFromType.COMMENT_DETAIL,
        NoteFromType.ALL_COMMENT_LIST,
        NoteFromType.TRYOUT_PRODUCT_DETAIL,
        NoteFromType.TRYOUT_PRODUCT_LIST,
        NoteFromType.HOME_EXPERT_LIST,
        NoteFromType.HOME_EXPERT_DETAIL
})
public @interface NoteFromType {


    /**
     * 来自 笔记发布完成 返回
     */
    int NOTE_PUBLISH = 1;

    /**
     * 首页 广场
     */
    int MAIN_SQUARE = 2;

    /**
     * 首页  关注
     */
    int MAIN_ATTENTION = 3;

    /**
     * 首页 (分享预览 | 我的 ) 我的笔记
     */
    int MAIN_HOME = 4;

    /**
     * 用户中心
     */
    int USER_CENTER = 5;

    /**
     * 笔记 来自 笔记详情  or 楼层评论
     */
    int DETAIL = 6;

    /**
     * 用户详情 关注
     */
    int USER_ATTENTION = 7;
    /**
     * 用户详情 粉丝
     */
    int USER_FOLLOW = 8;
    /**
     * 用户详情 添加关注
     */
    int USER_FOLLOW_ADD = 9;
    /**
     * 用户详情 笔记点赞
     */
    int USER_NOTE_SUPPORT = 10;
    /**
     * 话题详情
     */
    int TOPIC_DETAIL = 11;

    // Values run 1 to 17 with no gaps and none is 0, so an uninitialized int field matches no
    // source. COMMENT_DETAIL is 12.
    int COMMENT_DETAIL = 12;

    // ALL_COMMENT_LIST is 13, one above COMMENT_DETAIL; the tryout sources follow at 14 and 15,
    // and the expert sources at 16 and 17.
    int ALL_COMMENT_LIST = 13;

    /**
     * 来自 产品详情
     */
    int TRYOUT_PRODUCT_DETAIL = 14;

    /**
     * 来自 试用列表
     */
    int TRYOUT_PRODUCT_LIST = 15;

    /**
     * 专家首页
     */
    int HOME_EXPERT_LIST = 16;
    /**
     * 专家内容详情
     */
    int HOME_EXPERT_DETAIL = 17;
}
