/*
 * Wraps one section of the video home list so a multi-type adapter can choose its layout:
 * getItemType returns typeId unchanged.
 */
package com.quaberen.app.model.bean.video;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 视频首页的一个分区行：typeId 表示分区（0 广告、1 分类、2 最新……），data 为该分区的列表
 */
public class VideoListItemModel implements MultiItemEntity {

    private int typeId;
    /**
     * Untyped, so the reader casts it to the list type that matches typeId.
     */
    private Object data;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public int getItemType() {
        return typeId;
    }
}
