package com.quaberen.app.db.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * 本地数据表：未发出的评论草稿，按评论类型和被评论内容的 id 保存
 */
public class T_CommentTemporary extends BaseModel {
    /**
     * Autoincrement primary key, null until the first save.
     */
    public Long id;
    /**
     * 被评论内容的 id（如视频 id）
     */
    public String targetId;
    /**
     * 评论类型，见 CommentDataType
     */
    public int type;
    public String comment;

    public String getComment() {
        return comment;
    }
}
