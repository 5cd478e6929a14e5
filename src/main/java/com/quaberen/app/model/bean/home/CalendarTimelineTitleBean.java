/*
 * Title row for a timeline list, holding only its text.
 */
package com.quaberen.app.model.bean.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CalendarTimelineTitleBean implements MultiItemEntity{

    public String title;

    public CalendarTimelineTitleBean(String title) {
        this.title = title;
    }

    /**
     * Always returns 1, so multi-type adapters give every title the same view type.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
