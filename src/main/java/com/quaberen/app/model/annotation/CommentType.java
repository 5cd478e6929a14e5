/*
 * Names comment target kinds as decimal digit strings, for example "5", so they compare by String
 * equality, not by number.
 */
package com.quaberen.app.model.annotation;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述     ：评论
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({CommentType.COMMENT, CommentType.REPLY, CommentType.VIDEO
        , CommentType.NOTE, CommentType.CARTOON, CommentType.KNOWLEDGE
        , CommentType.TRYOUT_REPORT, CommentType.DISCOVERY, CommentType.DISCOVERY_PREFERENCE, CommentType.EXPERT})
public @interface CommentType {
    /**
     * 百科评论
     */
    String COMMENT = "5";
    /**
     * 百科回复
     */
    String REPLY = "6";
    /**
     * 视频
     */
    String VIDEO = "7";
    /**
     * 笔记
     */
    String NOTE = "9";
    /**
     * 卡通
     */
    String CARTOON = "10";
    /**
     * 百科
     */
    String KNOWLEDGE = "11";
    /**
     * 试用 报告
     */
    String TRYOUT_REPORT = "12";
    /**
     * 发现
     */
    String DISCOVERY = "4";
    /**
     * 发现·好物推荐
     */
    String DISCOVERY_PREFERENCE = "14";

    // DISCOVERY is "4" and EXPERT is "15". Because these are strings, "15" sorts before "4" in
    // text order, so sorting these values gives a different order from sorting them as numbers.
    String EXPERT = "15";

    /**
     * 专题
     */
    String SUBJECT = "13";


}
