/*
 * One page of category entries, with paging values and the entries on that page.
 */
package com.quaberen.app.model.discovery;

import com.quaberen.core.model.BaseModel;

import java.util.List;

public class DiscoveryCategoryModel extends BaseModel {
    public int totalPage;
    /**
     * currentPage and pageSize are strings here, while totalPage is an int.
     */
    public String currentPage;
    public String pageSize;
    public List<DiscoveryCategoryDetailModel> list;
}
