/*
 * A "see more" row whose view type is always the MORE constant, whatever id or title it carries.
 */
package com.quaberen.app.model.bean.mother;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.app.model.annotation.MotherCourseIndexItemType;

/**
 * 查看更多实体
 */

public class MotherCourseIndexMoreBean implements MultiItemEntity {
    public String id;
    public String title;

    @Override
    public int getItemType() {
        return MotherCourseIndexItemType.MORE;
    }
}
