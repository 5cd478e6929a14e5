/*
 * A title row for the course home list.
 */
package com.quaberen.app.model.bean.mother;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.app.model.annotation.MotherCourseIndexItemType;

/**
 * 童心课程标题
 */

public class MotherCourseIndexTitleBean implements MultiItemEntity {
    public String title;
    public String intro;
    public int itemType;//1: 标题 ; 2 trial
    public String id;
    @Override
    public int getItemType() {
        // An unset itemType of 0 falls back to TITLE. Any nonzero value, such as 2, is returned
        // unchanged as the view type.
        return itemType == 0 ? MotherCourseIndexItemType.TITLE : itemType;
    }
    public int titleType;
}
