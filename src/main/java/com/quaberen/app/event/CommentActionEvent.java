/*
 * Carries a public int type; two constants, 1 and 2, are declared, but the constructor stores any
 * int.
 */
package com.quaberen.app.event;

public class CommentActionEvent {
    public static final int COMMENT_ACTION_EDIT = 1;
    public static final int COMMENT_ACTION_COUNT = 2;
    public int type;
    public CommentActionEvent(int type) {
        this.type = type;
    }
}
