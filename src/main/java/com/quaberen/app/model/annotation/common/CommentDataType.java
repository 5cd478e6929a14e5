/*
 * Source-retained int codes for comment data kinds: a plain comment is two, and replies attached
 * to eight content kinds use one and three to nine.
 */
package com.quaberen.app.model.annotation.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CommentDataType {
    int COMMENT = 2;
    int REPLAY_CARTOON = 7;
    int REPLAY_DISCOVERY = 6;
    int REPLAY_INFORMATION = 8;
    int REPLAY_KNOWLEDGE = 4;
    int REPLAY_NOTE = 1;
    int REPLAY_SUBJECT = 9;
    int REPLAY_TRYOUT = 3;
    int REPLAY_VIDEO = 5;
}
