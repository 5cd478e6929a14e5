/*
 * One page of shop and banner entries. All three paging counters are ints, unlike
 * DiscoveryListModel, which keeps two of them as strings.
 */
package com.quaberen.app.model.discovery;

import com.quaberen.core.model.BaseModel;

import java.util.List;

public class DiscoveryShopAndBannerModel extends BaseModel {
    public int pageSize;
    public int currentPage;
    public int totalPage;
    public List<DiscoveryShopAndBannerListModel> list;
}
