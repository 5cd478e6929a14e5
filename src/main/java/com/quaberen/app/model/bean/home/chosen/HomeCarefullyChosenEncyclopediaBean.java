/*
 * Wraps a whole list of encyclopedia items as a single ENCYCLOPEDIA-type entry in a multi-type
 * list.
 */
package com.quaberen.app.model.bean.home.chosen;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.app.model.annotation.HomeCarefullyChosenItemType;
import com.quaberen.app.model.bean.home.encyclopedia.HomeEncyclopediaItemBean;

import java.util.List;

public class HomeCarefullyChosenEncyclopediaBean implements MultiItemEntity {
    public List<HomeEncyclopediaItemBean> encyclopedia;


    @Override
    public int getItemType() {
        return HomeCarefullyChosenItemType.ENCYCLOPEDIA;
    }
}
