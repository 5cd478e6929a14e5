/*
 * Marks a breeding title row. getItemType always returns TITLE, so a type-keyed adapter gives it
 * the title layout.
 */
package com.quaberen.app.model.bean.home.breeding;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.app.model.annotation.HomeCarefullyChosenItemType;

public class BreedingIndexTitleBean implements MultiItemEntity {
    public String title;

    @Override
    public int getItemType() {
        return HomeCarefullyChosenItemType.TITLE;
    }
}
