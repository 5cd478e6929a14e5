/*
 * Marks a "more" row whose item type can be overridden.
 */
package com.quaberen.app.model.bean.home.chosen;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.app.model.annotation.HomeCarefullyChosenItemType;

public class HomeCarefullyChosenMoreBean implements MultiItemEntity{
    public String id;
    public String title;
    public int itemType;

    @Override
    public int getItemType() {
        // An itemType of 0, the int default, falls back to SUBJECT_MORE; any other value is
        // returned as set, so 5 gives 5.
        return (itemType == 0)? HomeCarefullyChosenItemType.SUBJECT_MORE:itemType;
    }
}
