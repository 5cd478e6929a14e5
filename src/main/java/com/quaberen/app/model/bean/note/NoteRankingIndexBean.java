/*
 * Plain public fields; either list is null if the reply leaves it out.
 */
package com.quaberen.app.model.bean.note;

import com.quaberen.app.model.bean.user.UserItemBean;

import java.util.List;

/**
 * 排行榜首页：魅力榜为笔记，活跃榜为用户
 */
public class NoteRankingIndexBean {
    public List<NoteItemBean> charm_list;
    public List<UserItemBean> active_list;
}
