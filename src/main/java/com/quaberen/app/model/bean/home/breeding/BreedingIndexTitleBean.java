package com.quaberen.app.model.bean.home.breeding;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BreedingIndexTitleBean implements MultiItemEntity {
    public String title;

    /**
     * View type 0, the same value HomeCarefullyChosenTitleBean gives when itemType is unset.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
