package com.quaberen.app.model.note;

import com.quaberen.core.model.BaseModel;

/**
 * 笔记作者的资料与计数。is_follow is 1 when the current user follows this user.
 */
public class NoteUserInfoBean extends BaseModel {
    public String uid;
    public String nickname;
    public String signature;
    public PhotoBean photo;
    public int notes_count;
    public int support_count;
    public int follows_count;
    public int fans_count;
    public int is_follow;

    /**
     * 头像，medium is the medium-size picture.
     */
    public static class PhotoBean extends BaseModel {
        public String medium;
    }
}
