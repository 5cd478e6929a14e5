/*
 * Response model for a note page, holding the note, a page of comments and the list of users who
 * liked it.
 */
package com.quaberen.app.model.note;

import com.google.gson.annotations.SerializedName;
import com.quaberen.core.model.BaseModel;

/**
 * 笔记详情：笔记本身（id 为 null 表示已删除）与评论。
 */
public class NoteDetailBean extends BaseModel {
    public NoteItemBean notes_info;
    public NoteCommentListBean comment_list;
    public java.util.List<SupportListBean> support_list;

    /**
     * 一个点赞的用户。
     */
    public static class SupportListBean extends BaseModel {
        @SerializedName("uid")
        private String uidX;
        @SerializedName("photo")
        private String photoX;

        public String getUidX() {
            return uidX;
        }

        public String getPhotoX() {
            return photoX;
        }
    }
}
