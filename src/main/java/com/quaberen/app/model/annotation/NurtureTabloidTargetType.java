package com.quaberen.app.model.annotation;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：消息列表类型
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({NurtureTabloidTargetType.SYSTEM, NurtureTabloidTargetType.KNOWLEDGE,
        NurtureTabloidTargetType.ENCYCLOPEDIAS, NurtureTabloidTargetType.DISCOVERY,
        NurtureTabloidTargetType.NOTE, NurtureTabloidTargetType.VIDEO,
        NurtureTabloidTargetType.EXTERNAL_LINKS})
public @interface NurtureTabloidTargetType {
    /**
     * 系统
     */
    int SYSTEM = 0;
    /**
     * 百科
     */
    int KNOWLEDGE = 1;
    /**
     * 百科全书详情
     */
    int ENCYCLOPEDIAS = 2;
    /**
     * 通知 通知跳转到发现
     */
    int DISCOVERY = 3;
    /**
     * 笔记通知跳转
     */
    int NOTE = 4;
    /**
     * 视频 详情
     */
    int VIDEO = 5;
    /**
     * 外链
     */
    int EXTERNAL_LINKS = 6;

    /**
     * BEAN-MAMA 工作室
     */
    int BEAN_MAMA_WORKSHOP = 7;

    /**
     * 心愿池
     */
    int WISH_POOL = 14;

    /**
     * 新百科
     */
    int KNOWLEDGE_NEW = 15;
    /**
     * 新日历事件
     */
    int CALENDAR_EVENT = 20;
}
