/*
 * Describes a section header whose item type is chosen by the caller. getItemType returns itemType
 * unchanged, so it returns 0 if nothing set it.
 */
package com.quaberen.app.model.bean.home.chosen;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeCarefullyChosenTitleBean implements MultiItemEntity{
    public String title;
    public String intro;
    public int itemType;
    public int childItemType;
    public boolean showMore;


    @Override
    public int getItemType() {
        return itemType;
    }
}
