/*
 * Bundles a note-related change: an int type, a list position and a count, plus either a comment
 * item bean or a support flag with comment text and a source code. Each constructor sets a
 * different subset of fields, and every field it skips keeps Java's default of 0 or null. All
 * fields can be changed afterwards through the setters.
 */
package com.quaberen.app.event;

import com.quaberen.app.model.note.NoteCommentItemBean;

public class NoteEvent {

    private int from;
    private String comment; //评论文字
    private int is_support;
    private int type;
    private int position;//位置
    private int count;//数量
    /**
     * Set only by the four-argument constructor or its setter; otherwise null.
     */
    private NoteCommentItemBean noteCommentItemBean;


    /**
     * Leaves is_support and from at 0 and comment at null.
     */
    public NoteEvent(int type, int position, int count, NoteCommentItemBean noteCommentItemBean) {
        this.type = type;
        this.position = position;
        this.count = count;
        this.noteCommentItemBean = noteCommentItemBean;
    }

    /**
     * Delegates to the six-argument form with comment null, so getComment returns null.
     */
    public NoteEvent(int type, int position, int count,int is_support,int from ) {
        this(type, position, count, is_support, null, from);
    }

    public NoteEvent(int type, int position, int count,int is_support, String comment,int from) {
        this.type = type;
        this.position = position;
        this.count = count;
        this.is_support = is_support;
        this.comment = comment;
        this.from = from;
    }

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
     * Only type is set; position, count, is_support and from stay 0, and comment and the bean stay
     * null.
     */
    public NoteEvent(int type) {
        this.type = type;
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

}
