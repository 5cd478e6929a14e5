/*
 * A mutable note event that bundles a type with an optional list position, count, comment data,
 * support flag and origin. The four constructors fill different subsets of these fields. Fields
 * left unset keep Java defaults, 0 for ints and null for references, and commentId can only be set
 * through its setter.
 */
package com.quaberen.app.model.event;

import com.quaberen.app.model.note.NoteCommentItemBean;

/**
 * 笔记
 */

public class NoteEvent {


    private int type;
    private int position;
    private int count;
    private NoteCommentItemBean noteCommentItemBean;
    private String commentId;
    private String comment;
    private int is_support;
    private int from;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getIs_support() {
        return is_support;
    }

    public void setIs_support(int is_support) {
        this.is_support = is_support;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    /**
     * Delegates with comment set to null, so getComment returns null for events built here.
     */
    public NoteEvent(int type, int position, int count, int is_support, int from) {
        this(type, position, count, is_support, null, from);
    }

    public NoteEvent(int type, int position, int count, int is_support, String comment, int from) {
        this.type = type;
        this.position = position;
        this.count = count;
        this.is_support = is_support;
        this.comment = comment;
        this.from = from;
    }

    /**
     * Sets only type, so every other getter returns 0 or null.
     */
    public NoteEvent(int type) {
        this.type = type;
    }

    /**
     * Leaves is_support, from and comment at their defaults, so getFrom returns 0 and getComment
     * returns null here.
     */
    public NoteEvent(int type, int position, int count, NoteCommentItemBean noteCommentItemBean) {
        this.type = type;
        this.position = position;
        this.count = count;
        this.noteCommentItemBean = noteCommentItemBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public NoteCommentItemBean getNoteCommentItemBean() {
        return noteCommentItemBean;
    }

    public void setNoteCommentItemBean(NoteCommentItemBean noteCommentItemBean) {
        this.noteCommentItemBean = noteCommentItemBean;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
