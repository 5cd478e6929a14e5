/*
 * Generic list row that wraps any data object with a view type, so one multi-type adapter can mix
 * title, voice, video and article rows.
 */
package com.quaberen.app.model.bean.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GestationWeekDetailItemBean<T> implements MultiItemEntity{
    /**
     * Row view types 1 to 4; they are separate from the TITLE_ codes of
     * GestationWeekDetailTitleBean, where voice is 1.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_VOICE = 2;
    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_ARTICLE = 4;
    public int type;
    public T data;

    public GestationWeekDetailItemBean(int type, T data) {
        this.type = type;
        this.data = data;
    }

    /**
     * Returns whatever type the constructor got, so the adapter picks the layout from that value
     * alone.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
