package com.quaberen.app.model.note;

import com.quaberen.app.model.bean.user.UserGroupBean;
import com.quaberen.core.model.BaseModel;

import java.util.List;

/**
 * 一条评论（或评论的回复）。create_time is Unix seconds; reply is the number of replies and
 * reply_list holds the newest of them.
 */
public class NoteCommentItemBean extends BaseModel {
    public String id;
    public String uid;
    public String nickname;
    public String photo;
    public String content;
    public long create_time;
    public UserGroupBean group;
    public int support;
    public int is_support;
    public int reply;
    public List<NoteCommentItemBean> reply_list;

    /**
     * Not sent by the server: the row's index among the comments shown, and whether it is the
     * first or the last of them.
     */
    public int index;
    public boolean isStart;
    public boolean isEnd;
}
