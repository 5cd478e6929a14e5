/*
 * One page of recommended items; unlike DiscoveryCategoryModel, all three paging values are ints.
 */
package com.quaberen.app.model.discovery;

import com.quaberen.core.model.BaseModel;

import java.util.List;

public class DiscoveryCommendModel extends BaseModel {
    public int totalPage;
    public int currentPage;
    public int pageSize;
    public List<DiscoveryCommendListModel> list;
}
