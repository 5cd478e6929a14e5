/*
 * Limits annotated String values to the four lowercase message category keys.
 */
package com.quaberen.app.model.annotation;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * desc   :消息中心 消息类型
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({
        MessageTypeString.SYS,
        MessageTypeString.ANNOUNCE,
        MessageTypeString.REMIND,
        MessageTypeString.OTHER,
})
public @interface MessageTypeString {

    /**
     * 系统消息
     */
    String SYS = "sys";
    /**
     * 公告 消息
     */
    String ANNOUNCE = "announce";
    /**
     * 提醒消息
     */
    String REMIND = "remind";

    // The IntDef list names OTHER alongside SYS, ANNOUNCE and REMIND, so lint accepts it in the
    // same places.
    String OTHER="other";

}
