/*
 * Gathers every section of the discovery index in one object: two banner lists, a gifts block,
 * three category entrances, flash-sale categories, the prefer-choose entries and preference
 * articles.
 */
package com.quaberen.app.model.discovery;

import com.quaberen.app.model.bean.common.BannerItemBean;
import com.quaberen.app.model.bean.common.CommonListItem;
import com.quaberen.app.model.bean.discovery.rush.RushCateItemBean;
import com.quaberen.core.model.BaseModel;

import java.util.List;

public class DiscoveryIndexBean extends BaseModel {
    public List<BannerItemBean> ads;
    public DiscoveryIndexGiftsBean gifts;
    public DiscoveryIndexEntranceBean categorys_entrance;
    public List<RushCateItemBean> promptBuys;
    public List<BannerItemBean> slideshow;
    /**
     * Entries are wrapped in CommonListItem, and each entry reports its flag as its list view
     * type.
     */
    public CommonListItem<DiscoveryIndexPreferItemBean> prefer_choose;
    public List<DiscoveryPreferenceItemBean> prefers;
}
