package com.quaberen.app.model.bean.note;

import com.quaberen.app.model.bean.user.UserItemBean;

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
}
