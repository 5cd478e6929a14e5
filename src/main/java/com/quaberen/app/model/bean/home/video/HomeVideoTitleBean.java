/*
 * The row type comes from itemType, not type. type and typeId identify the section, so both row
 * kinds can refer to the same section.
 */
package com.quaberen.app.model.bean.home.video;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 分区标题行（itemType 0），也用作“换一换”行（itemType 99）
 */
public class HomeVideoTitleBean implements MultiItemEntity {
    public String title;
    public String intro;
    public int type;
    public int typeId;
    public boolean showMore;
    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
