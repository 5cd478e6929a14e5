/*
 * Expandable header row whose children are GrowthDetailContentBean rows, which the adapter shows
 * when the header is expanded.
 */
package com.quaberen.app.model.bean.home;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GrowthDetailTitleBean extends AbstractExpandableItem<GrowthDetailContentBean> implements MultiItemEntity {

    public String title;
    public String resId;

    /**
     * Takes resId first and title second, so swapping the two strings still compiles but fills the
     * wrong fields.
     */
    public GrowthDetailTitleBean(String resId, String title) {
        this.resId = resId;
        this.title = title;
    }

    /**
     * Level 0 marks this as a top-level item in the expandable list.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
