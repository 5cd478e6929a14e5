/*
 * is_follow, is_support and is_public are ints, not booleans, so they are compared as numbers.
 * NoteSquareIndexBean picks the row type by whether user_list is non-empty.
 */
package com.quaberen.app.model.bean.note;

import com.quaberen.app.model.bean.user.UserItemBean;
import com.quaberen.app.model.note.NoteImageItemBean;

import java.util.List;

/**
 * 笔记列表中的一条笔记；user_list 不为空时是一条“推荐用户”行
 */
public class NoteItemBean {
    public String id;
    public String uid;
    public int is_follow;
    public int is_support;
    public int support;//点赞数
    public int comment;//评论个数
    public int is_public;//0 不公开
    public List<UserItemBean> user_list;
    /**
     * 作者昵称、头像，发布时间（秒），正文、图片与所属分类名，列表行显示这些
     */
    public String nickname;
    public String photo;
    /**
     * Seconds; multiply by 1000 to get Java milliseconds.
     */
    public long create_time;
    public String content;
    public List<NoteImageItemBean> pictures;
    public String cat_name;
}
