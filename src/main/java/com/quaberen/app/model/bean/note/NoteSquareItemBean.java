/*
 * data is typed Object, so readers must cast it according to itemType. formatItems passes null for
 * types 0 and 1, so those rows carry no data.
 */
package com.quaberen.app.model.bean.note;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 笔记列表的一行：itemType 决定行的样式，data 为该行数据
 * 2 笔记（NoteItemBean），3 推荐用户（NoteItemBean.user_list），7 用户（UserItemBean），
 * 0 广场入口，1 排序与分类
 */
public class NoteSquareItemBean implements MultiItemEntity {

    public int itemType;
    public Object data;

    public NoteSquareItemBean(int itemType, Object data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
