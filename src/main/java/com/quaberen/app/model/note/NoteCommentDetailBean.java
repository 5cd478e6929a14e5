/*
 * Response model pairing one comment with a page of its replies, filled by field name.
 */
package com.quaberen.app.model.note;

import com.quaberen.core.model.BaseModel;

/**
 * 评论详情：评论本身（id 为 null 表示已删除）与它的回复。
 */
public class NoteCommentDetailBean extends BaseModel {
    public NoteCommentItemBean comment;
    public NoteCommentListBean replys;
}
