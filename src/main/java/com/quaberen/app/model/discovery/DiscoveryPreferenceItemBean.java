/*
 * An article list entry whose view type is chosen first from type and then from its picture.
 */
package com.quaberen.app.model.discovery;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DiscoveryPreferenceItemBean implements MultiItemEntity {
    public String id;
    public String title;
    public String catName;
    public String subTitle;
    public String views;
    public DiscoveryPreferenceItemPictureBean picture;
    public String intro;
    public String tags;
    /**
     * 0:普通文章列表
     * 1:普通文章列表
     * 2:优质清单文章列表
     */
    public int type;

    /**
     * A positive type wins. Otherwise a missing picture gives 1 and a present one gives
     * picture.type; for example, type 0 with picture.type 2 gives 2.
     */
    @Override
    public int getItemType() {
        return type > 0 ? type : picture == null ? 1 : picture.type;
    }
}
