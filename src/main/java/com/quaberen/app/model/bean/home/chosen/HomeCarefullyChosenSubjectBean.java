/*
 * Holds one subject tile with an id, title, thumbnail and a string count, reported as the
 * SUBJECT_ITEM type.
 */
package com.quaberen.app.model.bean.home.chosen;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.app.model.annotation.HomeCarefullyChosenItemType;

public class HomeCarefullyChosenSubjectBean implements MultiItemEntity{
    public String id;
    public String title;
    public String thumb;
    public String count;
    @Override
    public int getItemType() {
        return HomeCarefullyChosenItemType.SUBJECT_ITEM;
    }
}
