package com.quaberen.app.model.bean.note;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 排行榜的一行：类型 1 的 data 为 NoteItemBean，类型 2 的 data 为 UserItemBean
 */
public class NoteRankingItemBean implements MultiItemEntity {

    public int itemType;
    public Object data;

    public NoteRankingItemBean(int itemType, Object data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
