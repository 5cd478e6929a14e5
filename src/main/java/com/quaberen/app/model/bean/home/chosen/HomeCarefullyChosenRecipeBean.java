/*
 * Wraps a list of HomeFoodModel entries as one RECIPE-type entry in the multi-type home list.
 */
package com.quaberen.app.model.bean.home.chosen;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.app.model.annotation.HomeCarefullyChosenItemType;
import com.quaberen.app.model.home.HomeFoodModel;

import java.util.List;

public class HomeCarefullyChosenRecipeBean implements MultiItemEntity{
    public List<HomeFoodModel> recipe;

    @Override
    public int getItemType() {
        return HomeCarefullyChosenItemType.RECIPE;
    }
}
