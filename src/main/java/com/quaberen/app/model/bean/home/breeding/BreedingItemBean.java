/*
 * Holds one breeding article, with its image, links, category and view count all stored as
 * strings.
 */
package com.quaberen.app.model.bean.home.breeding;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quaberen.app.model.annotation.HomeCarefullyChosenItemType;

public class BreedingItemBean implements MultiItemEntity {
    public String thumb;
    public String title;

    public String id;
    public String url;
    public String com_url;
    public String info_desc;
    public String catname;
    public String catid;
    public String views;
    public String top_type;
    public String top_title;

    /**
     * Reports BREEDING_HOT_SPOTS, the same type HomeCarefullyChosenHotBean returns, so an adapter
     * keyed on item type treats both kinds alike.
     */
    @Override
    public int getItemType() {
        return HomeCarefullyChosenItemType.BREEDING_HOT_SPOTS;
    }
}
